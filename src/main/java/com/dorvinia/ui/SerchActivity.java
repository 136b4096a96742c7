/*
 * Search entry screen: when editor action id 6 fires in the text field, the trimmed text is sent
 * as the "param" extra to SerchActivity's result screen, SerchMsgActivity, started with request
 * code 100; tapping tv_disses closes this screen.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.LogUtils;

public class SerchActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_disses)
    TextView tv_disses;

    private String param;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_serch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;

                // Only action id 6 starts a search and returns true; any other action returns
                // false, so the editor's default handling still runs.
                if (actionId == 6) {
                    // Text is trimmed first, so surrounding spaces never reach the results screen;
                    // empty text is still sent.
                    param = et_name.getText().toString().trim();
                    LogUtils.e("content=======" + param);
                    mIntent = new Intent(mContext, SerchMsgActivity.class);
                    mIntent.putExtra("param",param);
                    startActivityForResult(mIntent, 100);
                    result = true;
                }

                return result;
            }
        });

        tv_disses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }


}
