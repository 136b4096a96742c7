/*
 * Generic result screen: the "title" extra is shown both as the toolbar title and as the body
 * text. The "picture" extra picks one of two result images, and the next button opens the
 * teacher-settle web page.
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

public class UnauthorizedActivity extends BaseActivity {
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private String title;
    private String picture;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_unauthorized;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        title = mIntent.getStringExtra("title");
        picture = mIntent.getStringExtra("picture");

        // The same title string fills both the toolbar and the body text.
        setTitleText(title);
        tv_text.setText(title);

        // "picture" must be present, since equals is called on it. "1" shows result_succeed, and
        // any other value shows result_evaluate.
        if (picture.equals("1")){
            img_1.setBackgroundResource(R.mipmap.result_succeed);
        }else {
            img_1.setBackgroundResource(R.mipmap.result_evaluate);
        }
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Opens WebViewActivity with the settle page URL and the "老师入驻" title as extras.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://api.service.example/zanShare/settle");
                mIntent.putExtra("title", "老师入驻");
                startActivity(mIntent);
                break;
        }
    }
}
