package com.dorvinia.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * Graphic courseware (course type 1): the title, the teacher and the "content" extra as rich text,
 * beside MyOrdinaryMediaActivity (type 2) and MyOrdinaryVideoActivity (type 3).
 */
public class MyOrdinaryGraphicActivity extends BaseActivity {

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_ordinary_graphic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        setTitleText(mIntent.getStringExtra("homeworkTitle"));
        ((TextView) findViewById(R.id.tv_title)).setText(mIntent.getStringExtra("homeworkTitle"));
        ((TextView) findViewById(R.id.tv_teacher_name)).setText("讲师：" + mIntent.getStringExtra("teacherName"));
        String content = mIntent.getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
    }
}
