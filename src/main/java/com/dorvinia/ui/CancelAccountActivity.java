/*
 * Account-cancellation screen. Tapping the image toggles the type flag, which enables the next
 * button and swaps both backgrounds. The next button asks for confirmation through
 * ServiceCommonAlertDialog. On confirm, it opens LoginActivity, finishes all activities and calls
 * ActivityManager.Logout. The stored phone number is shown formatted by StringUtils.settingphone,
 * and no network request is made here.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.util.ActivityManager;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * True while the agreement image is ticked. It starts false to match the disabled next button
     * set in initView.
     */
    private boolean type = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("注销账号");

        img_btn.setBackgroundResource(R.mipmap.login_kong);
        tv_next.setEnabled(false);
        // The phone number is read from the default SPUtils store under the key "UserPhone".
        String userPhone = SPUtils.getInstance().getString("UserPhone");
        tv_phone.setText(StringUtils.settingphone(userPhone));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_btn, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn:
                // Each tap flips the flag and keeps the image, the button's enabled state and its
                // background in step with it.
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                }
                break;
            case R.id.tv_next:
                // The flag is checked again here, so the dialog only opens while the box is
                // ticked; otherwise a toast asks the user to tick it.
                if (type) {
                    ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"最后确认", "注销操作不可逆，为防止误操作，请再次确认？", "立即注销", "我在想想"},
                            new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    // In order, the login screen is started, every activity is
                                    // finished through ActivityUtils, and then
                                    // ActivityManager.Logout is called.
                                    startActivity(LoginActivity.class);
                                    ActivityUtils.finishAllActivities();
                                    ActivityManager.Logout();
                                }

                                @Override
                                public void btnNO() {
                                }
                            }).show();
                } else {
                    ToastUtils.showShort("请先勾选相关用户协议！");
                }
                break;
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_account_cancel;
    }
}
