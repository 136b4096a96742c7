/*
 * Form for posting an evaluation of a homework item. The item id comes from the intent. The submit
 * button reads the trimmed text, and submitEvaluate posts the id and text as an encrypted body.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

public class WorkMsgEvalutionActivity extends BaseActivity {
    @BindView(R.id.ce_content)
    EditText ce_content;
    /**
     * Homework item id from the intent, sent as "id".
     */
    private String Id;
    /**
     * Refreshed from the edit text on every click, before submitEvaluate reads it.
     */
    private String CE_content;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_dynamic_evalution;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("发表评价");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Trimmed so that text made only of spaces becomes "" before the check below.
        CE_content = ce_content.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_submit:
                // The request is sent only when the trimmed text passes this check.
                if (IsNull.isNullOrEmpty(CE_content)) {
                    submitEvaluate();
                }
                break;
        }
    }

    /**
     * Posts the id and content as an encrypted JSON body. The outcome depends only on the response
     * code, and the decrypted data is just logged.
     */
    public void submitEvaluate() {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("content", CE_content);
        OkUtil.postJsonRequest( "https://api.service.example/zanWebapp/careu/app/homework/plHomeWork",
                params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String Encrypt=response.body().getData();
                        String decrypt = AESUtils.decrypt(Encrypt);
                        LogUtils.e("解密结果========" + decrypt);
                        int code=response.body().getCode();
                        // The screen closes only on code 200, with RESULT_OK so the caller
                        // reloads. Any other code leaves it open with the text intact so the user
                        // can resubmit.
                        if (code==200){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

}
