/*
 * Lets the teacher set a nickname. The right title-bar button checks the trimmed text and, if the
 * check passes, GroupAdd posts it as the name field. A reply with code 200 closes the screen.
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

public class TeacherNewUerNameActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;

    private String ET_name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("设置昵称");
        et_name.setHint("请输入昵称");
        getTitleBar().setRightTitle("完成");
        getTitleBar().setRightColor(0xFF1F2229);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // GroupAdd runs only when IsNull.isNullOrEmpty returns true for the trimmed input;
        // otherwise a toast asks for a nickname.
        if (IsNull.isNullOrEmpty(et_name.getText().toString().trim())) {
            GroupAdd();
        } else {
            ToastUtils.showShort("请输入昵称");
        }
    }

    /**
     * Re-reads and trims the field at send time, keeps it in ET_name and posts it encrypted; any
     * code other than 200 leaves the screen open with no further action here.
     */
    public void GroupAdd() {
        ET_name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_name);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/updTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == 200) {
                    //修改成功
                    finish();
                }
            }
        });
    }

    /**
     * Nothing to load, so the screen starts with an empty field.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_newgroup;
    }
}
