/*
 * Screen for setting a nickname. The right title-bar button checks the trimmed input and either
 * sends it to the server or shows a prompt. GroupAdd posts the name as an encrypted JSON body, and
 * the screen closes only when the response code is 200.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.lzy.okgo.model.Response;

public class NewUerNameActivity extends BaseActivity {

    /**
     * Holds the last nickname sent; it is written only by GroupAdd.
     */
    private String ET_name;
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_newgroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("设置昵称");
        et_name.setHint("请输入昵称");
        // The right title-bar button is the submit trigger handled in onRightBtnClick.
        getTitleBar().setRightTitle("完成");
        getTitleBar().setRightColor(0xFF1F2229);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Calls GroupAdd when IsNull.isNullOrEmpty returns true for the trimmed text, and
        // otherwise shows the nickname prompt toast.
        if (IsNull.isNullOrEmpty(et_name.getText().toString().trim())) {
            GroupAdd();
        } else {
            ToastUtils.showShort("请输入昵称");
        }


    }


    //用户修改昵称
    public void GroupAdd() {
        // The text is re-read and trimmed here rather than passed in, so the value sent is
        // whatever the field holds at this moment.
        ET_name = et_name.getText().toString().trim();

        BaseParams params = new BaseParams();
        params.put("nickName", ET_name);
        // BaseParams serialises the single "nickName" entry through toEncryptString, and
        // DialogCallback receives the reply.
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/user/updateNikeName", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> body = response.body();
                // Any other code leaves the screen open with no message from this handler.
                if (body.getCode() == 200) {
                    finish();
                }
            }
        });
    }

}
