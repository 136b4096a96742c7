/*
 * Shows an about screen. initView puts the customer phone string saved under "CustomerPhone" in
 * the default SPUtils store into tv_phone. Of the three tappable rows, two open WebViewActivity
 * with a page address and a title, and one opens JingPaiActivity. MyAboutActivity_ViewBinding
 * routes clicks from those rows to onViewClicked.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;

public class MyAboutActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("关于我们");
        // The number is read from local preferences when the view is set up, so a value saved
        // later shows only when the screen opens again.
        tv_phone.setText(SPUtils.getInstance().getString("CustomerPhone"));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_zhengce, R.id.rl_xieyi, R.id.rl_jingpai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhengce:
                // Both web rows reuse the inherited mIntent field and pass the address and the
                // title bar text as "url" and "title" extras.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://api.auction.example/zanShare/privacy");
                mIntent.putExtra("title", "隐私政策");
                startActivity(mIntent);
                break;
            case R.id.rl_xieyi:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://api.auction.example/zanShare/useaAgreement");
                mIntent.putExtra("title", "用户使用协议");
                startActivity(mIntent);
                break;
            case R.id.rl_jingpai:
                startActivity(JingPaiActivity.class);
                break;
        }
    }
}
