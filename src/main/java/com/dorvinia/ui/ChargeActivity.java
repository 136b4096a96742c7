/*
 * Screen for setting a fee standard. getData fetches the current settings, decrypts them and fills
 * the price, the minute value and the remaining edit count. The type flag becomes true when the
 * server's minMinute is 0 and false otherwise. The minute value moves in 15-minute steps through
 * the add and minus buttons. Submit requires telephoneType, then calls UpdCharge either directly
 * or after a confirmation dialog; UpdCharge posts price and minMinute and closes the screen on
 * code 200.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ChargeBean;
import com.dorvinia.common.Common;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

//收费标准
public class ChargeActivity extends BaseActivity {
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_joins)
    TextView tv_joins;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Set only by getData: true when the server's minMinute is 0, which lets submit skip the
     * confirmation dialog.
     */
    private boolean type;
    /**
     * Starts true. The rl_btn2 toggle flips it, and submit is refused while it is false.
     */
    private boolean telephoneType = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收费标准");

        // The right icon opens TeacherChargeActivity through onRightBtnClick.
        getTitleBar().setRightIcon(R.mipmap.nav_instructions);
    }

    @Override
    protected void initData() {
      getData();
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);

        startActivity(TeacherChargeActivity.class);
    }

    @OnClick({R.id.rl_btn2, R.id.img_add, R.id.img_delete, R.id.tv_submit, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                startActivity(TeacherPhoneActivity.class);
                break;
            case R.id.rl_btn2:

                // Each tap flips the flag and restyles tv_joins: false shows the highlighted
                // open-service prompt, and true shows the hollow opened state.
                if (telephoneType) {
                    telephoneType = false;
                    tv_joins.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                    tv_joins.setTextColor(Common.getColor(R.color.white));
                    tv_joins.setText("开通服务");
                } else {
                    telephoneType = true;
                    tv_joins.setBackgroundResource(R.drawable.bg_kong_data);
                    tv_joins.setTextColor(Common.getColor(R.color.textcolor));
                    tv_joins.setText("已开通");
                }
                break;
            case R.id.img_add:
                // The minute text must be a plain number, since both BigDecimal and
                // Integer.parseInt read it here.
                BigDecimal minMinute = new BigDecimal(tv_minute.getText().toString());

                // step of 15 minutes
                BigDecimal add = minMinute.add(new BigDecimal(15));
                tv_minute.setText(add.toString());
                LogUtils.e("sss11========"+add);
                int anInt = Integer.parseInt(tv_minute.getText().toString());
                // Stepping above 15 re-enables the minus button. For example, 15 becomes 30, and
                // since 30 > 15 the minus button is enabled with its active icon.
                if(anInt>15){
                    img_delete.setEnabled(true);
                    img_delete.setBackgroundResource(R.mipmap.number_minus);
                }

                break;
            case R.id.img_delete:
                BigDecimal minuteStr = new BigDecimal(tv_minute.getText().toString());
                BigDecimal minuteStr2 = new BigDecimal(15);
                // The value is compared as text against "15". At 15 the minus button is disabled
                // instead of subtracting; for example, 45 goes to 30, then to 15, and the next tap
                // only disables the button.
                if(tv_minute.getText().toString().equals("15")){
                    img_delete.setEnabled(false);
                    img_delete.setBackgroundResource(R.mipmap.number_minus_nullity);
                }else{
                    int anInt2 = Integer.parseInt(tv_minute.getText().toString());
                    // Only values above 15 are reduced, so the minute never drops below 15 through
                    // this button.
                    if(anInt2>15){
                        BigDecimal subtract = minuteStr.subtract(minuteStr2);
                        tv_minute.setText(subtract.toString());
                        LogUtils.e("sss22========"+subtract);
                    }
                }

                break;
            case R.id.tv_submit:
                if (telephoneType) {
                    if (type) {
                        // A minute text of "0" blocks submission with a prompt to pick a time
                        // period.
                        if (tv_minute.getText().toString().trim().equals("0")) {
                            ToastUtils.showShort("请选择预约的时间段！");
                            return;
                        }

                        if(IsNull.isNullOrEmpty(et_price.getText().toString().trim())){
                            UpdCharge();
                        }else{
                            ToastUtils.showShort("请输入预约时间段的单价！");
                        }
                    } else {
                        // When settings already exist, the user must first confirm in a dialog,
                        // which repeats the price check before calling UpdCharge.
                        ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定修改收费标准", "当前待服务订单将自动取消\n已设排班时间清空", "确定", "取消"},
                                new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        if(IsNull.isNullOrEmpty(et_price.getText().toString().trim())){
                                            UpdCharge();
                                        }else{
                                            ToastUtils.showShort("请输入预约时间段的单价！");
                                        }
                                    }

                                    @Override
                                    public void btnNO() {
                                    }
                                }).show();
                    }
                } else {
                    ToastUtils.showShort("必须要开通电话咨询！");
                }
                break;
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_charge;
    }

    @Override
    protected void getData() {
        // The request carries an empty body; only the response data is encrypted and must be
        // decrypted.
        OkUtil.postJsonRequest("https://backend.example/zanWebapp/careu/app/appointment/initialCharge", "", new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String arg0 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + arg0);
                if (IsNull.isNullOrEmpty(arg0)) {
                    ChargeBean bean = GsonUtil.GsonToBean(arg0, ChargeBean.class);
                    int minMinute = bean.getMinMinute();
                    // A minMinute of 0 is treated as no saved standard: the remaining-count label
                    // is hidden and the price field only shows a hint.
                    if (minMinute == 0) {
                        tv_count.setVisibility(View.GONE);
                        et_price.setHint("¥0");
                        type = true;
                    } else {
                            int isupd = bean.getIsupd();
                            tv_count.setText("今年剩余修改" + isupd + "次");
                            et_price.setText(bean.getPrice());
                            // Moves the cursor to the end of the loaded price so editing continues
                            // from there.
                            et_price.setSelection(et_price.getText().length());
                            tv_minute.setText(bean.getMinMinute() + "");
                            type = false;

                            // Above the 15-minute floor, the minus icon is shown as active.
                            if (minMinute > 15) {
                                img_delete.setBackgroundResource(R.mipmap.number_minus);
                            }

                            // An isupd of 0 means no edits are left, so submit is hidden and the
                            // steppers and price field stop accepting input.
                            if (isupd == 0) {
                                tv_submit.setVisibility(View.GONE);
                                img_add.setEnabled(false);
                                img_delete.setEnabled(false);
                                et_price.setFocusable(false);
                            }
                    }
                }
            }
        });
    }

    //修改收费标准
    public void UpdCharge(){
        BaseParams baseParams = new BaseParams();
        // The price and minute are sent as trimmed strings taken from the views, and the whole map
        // is encrypted.
        baseParams.put("price", et_price.getText().toString().trim());
        baseParams.put("minMinute", tv_minute.getText().toString().trim());
        OkUtil.postJsonRequest("https://backend.example/zanWebapp/careu/app/appointment/updCharge",baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String arg0 = response.body().getData();
                // Unlike getData, success depends only on the response code; the data is decrypted
                // only for the log line.
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + AESUtils.decrypt(arg0));
                // Code 200 closes the screen; any other code leaves it open with a retry toast.
                if(code ==200){
                    finish();
                }else{
                    ToastUtils.showShort("修改失败，请稍后重试！");
                }
            }
        });
    }
}
