/*
 * The account security screen, titled "账号安全", has two rows: the phone row opens
 * NewPhoneLoginActivity and the cancellation row opens CancelAccountActivity.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

public class AccountActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.account_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("账号安全");
    }
   /**
    * Only these two ids get listeners, through AccountActivity_ViewBinding; any other id falls
    * through the switch with no action.
    */
   @OnClick({R.id.rl_phone,R.id.rl_cancellation})
   public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_phone://手机号
                startActivity(NewPhoneLoginActivity.class);
                break;
            case R.id.rl_cancellation://注销账号
                startActivity(CancelAccountActivity.class);
                break;
        }
   }
}
