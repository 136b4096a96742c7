/*
 * Shows the user's income overview, with the total masked by default. initData starts two
 * independent requests. getData loads the bill overview into the total, the withdrawable balance
 * and the withdraw button. getData1 loads the teacher type that the detail entry forwards to
 * MonthBillActivtiy. The isFollow flag is the mask state: initView sets it, the eye toggle flips
 * it, and getData reads it when its reply arrives to choose between the total and asterisks.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.ExpertIncomeBean;
import com.dorvinia.bean.TeacherMyBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

public class IncomeActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    @BindView(R.id.tv_tixian_money)
    TextView tv_tixian_money;
    @BindView(R.id.img_1)
    ImageView img_1;
    /**
     * True while the total is masked. getData checks it on each reply, so if the user re-masks
     * before a reload finishes, the total stays hidden.
     */
    private boolean isFollow;
    /**
     * Teacher type as a string, set by getData1; for example, a type of 2 becomes "2". It is null
     * if the detail entry is tapped before that reply arrives.
     */
    private String Type;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitleText("我的收入");
        // Start masked, to match the income_close icon loaded next.
        isFollow = true;
        GlideUtil.loadImg(R.mipmap.income_close,img_1);
    }

    @Override
    protected void initData() {
        getData();
        getData1();
    }

    @OnClick({R.id.ll_chakan, R.id.ll_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chakan:
                // Flips the mask state. The icon follows it: income_close when masked, income_see
                // when shown; showing reloads the overview, whose reply then fills in the total.
                if (isFollow) {
                    isFollow = false;
                    GlideUtil.loadImg(R.mipmap.income_see,img_1);
                    getData();
                } else {
                    isFollow = true;
                    tv_money.setText("******");
                    GlideUtil.loadImg(R.mipmap.income_close,img_1);
                }
                break;
            case R.id.ll_detail:
                // Type goes out as the "Type" extra; it may still be null if getData1 has not
                // replied yet.
                mIntent = new Intent(mContext, MonthBillActivtiy.class);
                mIntent.putExtra("Type", Type);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void getData() {
        // Decrypts the reply and parses an ExpertIncomeBean. The total is written only when
        // unmasked, while the balance is always written because the mask does not cover it.
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/app/bill/overview", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String s1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s1);
                if (IsNull.isNullOrEmpty(s1)) {
                    ExpertIncomeBean bean = GsonUtil.GsonToBean(s1, ExpertIncomeBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {
                        if (isFollow) {
                            tv_money.setText("******");
                        } else {
                            tv_money.setText(bean.getTeacherOverview().getTotalIncome());
                        }
                        String balance = bean.getTeacherOverview().getBalance();
                        tv_tixian_money.setText(balance);

                        // After a successful load the withdraw button always gets the gray
                        // background; nothing in this class sets it back.
                        tv_tixian.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);

                    }
                }
            }
        });

    }

    public void getData1() {
        // Uses JsonCallback instead of DialogCallback, and only stores Type from the decrypted
        // TeacherMyBean; it changes no views.
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/teacher/centerInitialization", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String s1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s1);
                if (IsNull.isNullOrEmpty(s1)) {

                    TeacherMyBean bean = GsonUtil.GsonToBean(s1, TeacherMyBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {
                        Type = bean.getType() + "";
                    }
                }
            }
        });
    }
}
