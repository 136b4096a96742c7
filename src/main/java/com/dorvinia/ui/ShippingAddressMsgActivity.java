/*
 * Edits or deletes one shipping address passed in as the "data" extra. initData fills the form
 * from that bean and keeps its area text in address, which the city picker can replace. The bottom
 * button checks name, phone and detailed address, then addAddress posts an encrypted update keyed
 * by the bean's id. Delete asks for confirmation, then deleteAddress posts the id. Both close the
 * screen on code 200, returning to the list, which reloads in its onResume.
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
import com.dorvinia.bean.AddressListBean;
import com.dorvinia.common.Common;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.cool.selectlibrary.CitySelect;
import com.lzy.okgo.model.Response;

public class ShippingAddressMsgActivity extends BaseActivity {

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
     * name, phone and detailedaddress are reread at the start of each click; address is set in
     * initData or by the city picker and is sent as recipientArea.
     */
    private String name,phone,address,detailedaddress;
    /**
     * Set in initData; addAddress and deleteAddress read its id, so neither may run before
     * initData.
     */
    private AddressListBean allData;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_addition_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("修改收货地址");
        // This reuses the add-address layout; the delete button is made visible only on this
        // screen.
        tv_delete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // The extra must be an AddressListBean, or the cast fails.
        allData = (AddressListBean)mIntent.getSerializableExtra("data");
        et_name.setText(allData.getRecipientName());
        // The cursor moves to the end of the name only when IsNull.isNullOrEmpty returns true for
        // the name.
        if(IsNull.isNullOrEmpty(allData.getRecipientName())){
            et_name.setSelection(et_name.getText().length());
        }

        et_phone.setText(allData.getRecipientPhone());
        tv_city.setText(allData.getRecipientArea());
        // The original area is kept, so saving without opening the picker sends the area
        // unchanged.
        address = allData.getRecipientArea();
        et_detailed_address.setText(allData.getRecipientAddr());
    }

    @OnClick({R.id.ll_bottom, R.id.tv_city,R.id.tv_delete})
    public void onClick(View view) {
        // The fields are read on every click, including the city and delete taps, though only the
        // save branch uses them.
        name = et_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        detailedaddress = et_detailed_address.getText().toString().trim();

        switch (view.getId()) {
            case R.id.ll_bottom:

                // Checks run in order: name, then phone, then detailed address. The first that
                // fails shows its own toast, so at most one message appears. addAddress runs only
                // when all three pass.
                if(IsNull.isNullOrEmpty(name)){

                    if(IsNull.isNullOrEmpty(phone)){

                        if(IsNull.isNullOrEmpty(detailedaddress)){
                            addAddress();
                        }else{
                            ToastUtils.showShort("请输入收货具体地址");
                        }
                    }else{
                        ToastUtils.showShort("请输入收货人电话");
                    }

                }else{
                    ToastUtils.showShort("请输入收货人姓名");
                }
                break;
            case R.id.tv_city:
                CitySelect city = new CitySelect(this);
                // Sets the picker's accent colour, then opens it as a dialog.
                city.setMainColor(0xffd79c34)//设置主体色
                        .listener((province, city1, area) ->
                        {
                            // Province, city and area are joined without separators. The result
                            // replaces address for the next save, and the text colour changes from
                            // the hint style to textcolor.
                            address = province + city1 + area;//设置地址
                            tv_city.setText(address);
                            tv_city.setTextColor(Common.getColor(R.color.textcolor));
                        })
                        .dialog().show();
                break;

            case R.id.tv_delete:
                // Only the confirm button calls deleteAddress; the cancel button does nothing and
                // just closes the dialog.
                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                "", "确定要删除该地址吗?", "删除", "取消"
                        },
                        new CommonAlertDialog.BtnClickListener() {
                            @Override
                            public void btnOK() {

                                //执行删除
                                deleteAddress();
                            }

                            @Override
                            public void btnNO() {

                            }
                        }).show();
                break;
        }
    }



    /**
     * 提交修改后的地址
     */
    public void addAddress() {
        String url = "https://api.auction.example/zanWebapp/careu/app/address/updAddress";

        BaseParams mParams = new BaseParams();
        mParams.put("id", allData.getId()+"");
        // The values are read from the fields again with the same trimming, so they match the ones
        // checked in onClick.
        mParams.put("recipientName", et_name.getText().toString().trim());
        mParams.put("recipientPhone", et_phone.getText().toString().trim());
        mParams.put("recipientArea", address);
        mParams.put("recipientAddr", et_detailed_address.getText().toString().trim());

        OkUtil.postJsonRequest(url, mParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                final String data = response.body().getData();
                // On any other code the screen stays open with no message, so the user can retry.
                if(response.body().getCode()==200){
                    ToastUtils.showShort("修改成功！");
                    finish();
                }
            }
        });
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress() {
        String url = "https://api.auction.example/zanWebapp/careu/app/address/delAddress";

        BaseParams mParams = new BaseParams();
        // Deleting needs only the id taken from the bean passed in.
        mParams.put("id", allData.getId()+"");

        OkUtil.postJsonRequest(url, mParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if(response.body().getCode()==200){
                    ToastUtils.showShort("删除成功！");
                    // Finishing returns to ShippingAddressActivity, whose onResume reloads the
                    // list without the deleted entry.
                    finish();
                }
            }
        });
    }
}
