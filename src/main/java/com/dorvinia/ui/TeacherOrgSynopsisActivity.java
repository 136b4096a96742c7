/*
 * Shows a team introduction passed in through the orgIntroduction extra, rendered as HTML under
 * the heading 团队简介, with ll_l1 hidden.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

public class TeacherOrgSynopsisActivity extends BaseActivity {
    @BindView(R.id.tv_goodatLabel)
    TextView tv_goodatLabel;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;

    private String orgIntroduction;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("简介");
    }

    @Override
    protected void initData() {
        ll_l1.setVisibility(View.GONE);
        mIntent = getIntent();
        orgIntroduction = mIntent.getStringExtra("orgIntroduction");
        tv_text.setText("团队简介");
        // Html.fromHtml turns the extra's markup into styled text, so tags in orgIntroduction are
        // shown as formatting rather than as literal text.
        tv_goodatLabel.setText(Html.fromHtml(orgIntroduction));
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_synopsis;
    }
}
