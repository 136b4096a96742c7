/*
 * Collects a recipient's name, phone, region and street address and submits them as a new address.
 * The region comes only from the CitySelect dialog opened by tv_city, whose callback joins
 * province, city and area into address; the other three values are read from the text fields. A
 * tap on ll_bottom runs the validation chain, and if it passes, addAddress posts the encrypted
 * parameters and closes the screen on a 200 response.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.cool.selectlibrary.CitySelect;
import com.lzy.okgo.model.Response;

public class AdditionAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Province, city and area from the picker joined into one string; it stays null until a
     * selection is made, so the region check in onClick depends on the picker having run.
     */
    private String address;

    private String name;
    private String phone;
    private String detailedaddress;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_addition_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitleText("添加收货地址");
        // Hides the delete action; this screen only posts to addAddress.
        tv_delete.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {


    }


    @OnClick({R.id.tv_city, R.id.ll_bottom})
    public void onClick(View view) {
        // All three text fields are read on every click, tv_city taps included, so the cached
        // values are refreshed before either branch runs.
        name = et_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        detailedaddress = et_detailed_address.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_bottom:

                // Checks run in the order name, phone, region, detailed address; the first one for
                // which IsNull.isNullOrEmpty returns false shows its matching toast and stops, and
                // addAddress is called only when all four calls return true.
                if (IsNull.isNullOrEmpty(name)) {
                    if (IsNull.isNullOrEmpty(phone)) {
                        if (IsNull.isNullOrEmpty(address)) {
                            if (IsNull.isNullOrEmpty(detailedaddress)) {
                                addAddress();
                            } else {
                                ToastUtils.showShort("请输入收货具体地址");
                            }
                        } else {
                            ToastUtils.showShort("请输入收货地址");

                        }
                    } else {
                        ToastUtils.showShort("请输入收货人电话");
                    }
                } else {
                    ToastUtils.showShort("请输入收货人姓名");
                }


                break;
            case R.id.tv_city:
                CitySelect citySelect = new CitySelect(AdditionAddressActivity.this);
                // The picker callback overwrites address and switches tv_city to R.color.textcolor
                // once a region is chosen.
                citySelect.setMainColor(-2646988)
                        .listener((province, city, area) -> {
                            address = province + city + area;
                            tv_city.setText(address);
                            tv_city.setTextColor(Common.getColor(R.color.textcolor));
                        }).dialog().show();
                break;
            default:
                break;
        }
    }

    public void addAddress() {
        BaseParams params = new BaseParams();
        // Name, phone and detailed address are read again from the views rather than from the
        // cached fields, while the region comes from address as set by the picker.
        params.put("recipientName", et_name.getText().toString().trim());
        params.put("recipientPhone", et_phone.getText().toString().trim());
        params.put("recipientArea", address);
        params.put("recipientAddr", et_detailed_address.getText().toString().trim());


        // Parameters are sent through toEncryptString; the activity finishes only when the body
        // code is 200, and any other code leaves the form open with its input intact.
        OkUtil.postJsonRequest("https://api.service.example/app/address/addAddress", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                if (response.body().getCode() == 200) {
                    ToastUtils.showShort("添加成功！");
                    finish();
                }
            }
        });
    }


}
