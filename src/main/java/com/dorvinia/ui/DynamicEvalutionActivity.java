/*
 * Lets the user write and submit a comment on the moment identified by the "Id" extra. Tapping
 * tv_submit trims the text and, when the IsNull check passes, posts it with that id. A 200 reply
 * closes the screen with result code -1, which equals Activity.RESULT_OK.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.IsNull;
import com.lzy.okgo.model.Response;

/**
 * 功能描述：发表评价
 */
public class DynamicEvalutionActivity extends BaseActivity {
    @BindView(R.id.ce_content)
    EditText ce_content;
    /**
     * Trimmed text of ce_content, refreshed on each click before the request is built, so
     * submitEvaluate sends what was on screen at tap time.
     */
    private String CE_content;
    private String Id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("发表评价");
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_dynamic_evalution;
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // The moment id is read once here and sent as momentId with every submission.
        Id = mIntent.getStringExtra("Id");
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        CE_content = ce_content.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_submit:
                // When the check fails, nothing is sent and no message is shown.
                if (IsNull.isNullOrEmpty(CE_content)) {
                    submitEvaluate();
                }
                break;
        }
    }


    //评价动态
    public void submitEvaluate() {
        BaseParams params = new BaseParams();
        params.put("content", CE_content);
        params.put("momentId", Id);
        OkUtil.postJsonRequest("https://app.consult.example/zanWebapp/app/moment/evaluate", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String strData = response.body().getData();
                int code = response.body().getCode();
                AESUtils.decrypt(strData);
                // Any other code leaves the screen open with the text still in ce_content.
                if (code == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("Address", "");
                    setResult(-1, intent);
                    finish();
                }
            }
        });
    }
}
