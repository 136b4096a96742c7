/*
 * Screen for entering a new phone number. A text watcher enables the next button only while the
 * field holds exactly 11 characters, and swaps the button background to match. On a click the
 * trimmed number is passed as the "phone" extra to ModificationPhoneCodeActivity.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.util.ClearEditText;

public class NewPhoneLoginActivity extends BaseActivity {


    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ce_phone)
    ClearEditText ce_phone;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("更换手机号");

        // Only afterTextChanged changes state; the other two callbacks just log the text.
        ce_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged: 输入前" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "beforeTextChanged: 输入中" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "beforeTextChanged: 输入后" + s.toString());
                // Counts the raw, untrimmed text: "13800000000" (11 chars) enables the button, but
                // a 10-char entry or one with a trailing space stays disabled.
                if (s.toString().length() == 11) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        // The number is read and trimmed before the id check, so it runs on every click, even one
        // the branch below ignores.
        String phone = ce_phone.getText().toString().trim();
        if (view.getId() == R.id.tv_next) {
            // mIntent and mContext are inherited fields; the intent is stored on the activity
            // rather than held locally.
            mIntent = new Intent(mContext, ModificationPhoneCodeActivity.class);
            mIntent.putExtra("phone", phone);
            startActivity(mIntent);
        }

    }
}
