/*
 * Screen for entering a new label name. The title bar's right button reads the trimmed text. When
 * IsNull.isNullOrEmpty returns true for it, the text goes back to the caller as extra "Name" with
 * result code 6. Otherwise a toast asks for a label name.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;

public class AddLabelNameActivity extends BaseActivity {

    private String ET_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_newgroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("新增标签");
        et_name.setHint("请填写擅长标签，最多10个字");
        getTitleBar().setRightTitle("完成");
        getTitleBar().setRightColor(0xFF1F2229);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        ET_name = et_name.getText().toString().trim();
        if (IsNull.isNullOrEmpty(ET_name)) {
            Intent intent = new Intent();
            intent.putExtra("Name", ET_name);
            // The caller must check for result code 6, not RESULT_OK, to read the name.
            setResult(6, intent);
            finish();
        } else {
            ToastUtils.showShort("请输入标签名称");
        }
    }
}
