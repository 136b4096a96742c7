/*
 * Shows a teacher's labels and HTML introduction, both passed in as intent extras, without making
 * a request.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * Shows a teacher's labels ("goodatLabel" extra) and introduction ("Introduction" extra), on the
 * same layout as TeacherOrgSynopsisActivity.
 */
public class TeacherSynopsisActivity extends BaseActivity {

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_synopsis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("简介");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        TextView tv_goodatLabel = findViewById(R.id.tv_goodatLabel);
        TextView tv_text = findViewById(R.id.tv_text);
        // A missing extra gives null, which the TextView shows as empty text.
        tv_goodatLabel.setText(mIntent.getStringExtra("goodatLabel"));
        String introduction = mIntent.getStringExtra("Introduction");
        // The introduction is rendered as HTML, and the null check keeps a missing extra from
        // reaching Html.fromHtml.
        tv_text.setText(introduction == null ? "" : Html.fromHtml(introduction));
    }
}
