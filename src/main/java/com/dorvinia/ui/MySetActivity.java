/*
 * Settings screen that shows the cache size and version name and routes taps on its rows to the
 * account, phone, about and version-check actions. Logout and cache clearing each go through a
 * confirm dialog whose OK button does the work. The cache size is read again after clearing, so
 * the label stays current.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.util.ActivityManager;
import com.dorvinia.util.DataCleanManager;
import com.dorvinia.util.DeviceUtil;
import com.dorvinia.util.NetHelper;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class MySetActivity extends BaseActivity {


    @BindView(R.id.rl_zhanghao)
    RelativeLayout rl_zhanghao;
    @BindView(R.id.tv_huancun)
    TextView tv_huancun;
    @BindView(R.id.tv_banben)
    TextView tv_banben;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("设置");
        // Reading the cache size can throw. A failure only prints the stack trace and leaves the
        // label as laid out.
        try {
            tv_huancun.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label shows the version name with a V prefix; for a version name of 2.1 it reads
        // V2.1.
        tv_banben.setText("V" + DeviceUtil.getVersionName(mContext));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_zhanghao, R.id.tv_exit, R.id.rl_phone, R.id.rl_huancun, R.id.rl_version, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhanghao:
                startActivity(MyPersonActivity.class);
                break;
            case R.id.tv_exit:
                // The label array holds an empty first entry, then the message and the confirm and
                // cancel texts.
                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                "", "确定退出登录吗？", "确认", "取消"},
                        new CommonAlertDialog.BtnClickListener() {
                            @Override
                            public void btnOK() {
                                // The login screen is started first, then every activity is
                                // finished, then ActivityManager.Logout runs; cancelling does
                                // nothing.
                                startActivity(LoginActivity.class);
                                ActivityUtils.finishAllActivities();
                                ActivityManager.Logout();
                            }
                            @Override
                            public void btnNO() {
                            }
                        }).show();
                break;
            case R.id.rl_phone:
                startActivity(AccountActivity.class);
                break;
            case R.id.rl_huancun:
                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                "", "确定清楚缓存吗?", "确认", "取消"},
                        new CommonAlertDialog.BtnClickListener() {
                            @Override
                            public void btnOK() {
                                DataCleanManager.clearAllCache(mContext);
                                ToastUtils.showShort("清除成功");
                                // The size is read again after clearing; as in initView, an
                                // exception here is only printed and the old text stays.
                                try {
                                    tv_huancun.setText(DataCleanManager.getTotalCacheSize(mContext));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void btnNO() {
                            }
                        }).show();
                break;
            case R.id.rl_version:
                // Version checking happens entirely in NetHelper; this screen does not use a
                // result from it.
                NetHelper.getVersion(mContext, "1");
                break;
            case R.id.rl_about:
                startActivity(MyAboutActivity.class);
                break;
        }
    }
}
