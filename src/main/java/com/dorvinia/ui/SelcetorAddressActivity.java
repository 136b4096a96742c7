/*
 * Shows the user's shipping addresses in a vertical list so one can be picked and handed back to
 * the screen that opened this one. getData posts to the server, decrypts the returned data with
 * AESUtils and parses it into AddressListBean rows for the adapter. It runs on every onResume, so
 * the list reloads after returning from AdditionAddressActivity. Tapping a row's icon calls
 * defaultAddress, which calls getData again on code 200 so the default marker is redrawn. Tapping
 * a row itself puts that address into the result intent and closes the screen.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.AddressListBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SelcetorAddressActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initTopList, which initView calls; the network callbacks in getData call setNewData
     * on it, so initTopList has to run before the first response arrives.
     */
    private CommonRecyclerAdapter<AddressListBean> mAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收货地址");
        initTopList();
    }



    @Override
    protected void initData() {
        // Stores the launching intent in the inherited mIntent field; no extras are read from it
        // here.
        mIntent = getIntent();
    }

    private void initTopList() {
        mAdapter = new CommonRecyclerAdapter<AddressListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, AddressListBean items) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_phone = holder.getView(R.id.tv_phone);
                TextView tv_moren = holder.getView(R.id.tv_moren);
                TextView tv_text = holder.getView(R.id.tv_text);
                TextView tv_address = holder.getView(R.id.tv_address);
                ImageView img_1 = holder.getView(R.id.img_1);

                tv_name.setText(items.getRecipientName());
                tv_phone.setText(items.getRecipientPhone());
                // Status 0 hides the default tag and shows the "set as default" label with one
                // icon; any other status shows the tag and the "already default" label with the
                // other icon.
                if(items.getStatus()==0){
                    tv_moren.setVisibility(View.GONE);
                    img_1.setBackgroundResource(R.mipmap.agreement_duigous);
                    tv_text.setText("设为默认地址");
                }else{
                    tv_moren.setVisibility(View.VISIBLE);
                    img_1.setBackgroundResource(R.mipmap.agreement_duigou);
                    tv_text.setText("已设为默认");
                }
                // Area and street are joined with no separator, so area "AB" and address "No. 5"
                // display as "ABNo. 5".
                tv_address.setText(items.getRecipientArea()+items.getRecipientAddr());

                // A new listener is attached on every bind, so a recycled holder always sends the
                // id of the row it currently shows rather than an earlier one.
                img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultAddress(items.getId()+"");
                    }
                });
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_address_shipping;
            }

        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);


       mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AddressListBean>() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position, AddressListBean items) {
               Intent intent = new Intent();
               // The id travels as a string, and "Address" carries only getRecipientAddr, without
               // the area text shown in the list row.
               intent.putExtra("receiveAddressId",items.getId()+"");
               intent.putExtra("Name",items.getRecipientName());
               intent.putExtra("Phone",items.getRecipientPhone());
               intent.putExtra("Address",items.getRecipientAddr());
               LogUtils.e("Address===="+items.getRecipientAddr());
               // Result code -1 plus finish() hands these extras to the caller's onActivityResult.
               setResult(-1, intent);
               finish();
           }
       });
    }

    @OnClick({R.id.ll_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                // No result is expected here; the new address appears because onResume calls
                // getData again on return.
                startActivity(AdditionAddressActivity.class);
                break;
        }
    }

    @Override
    protected void getData() {
        String url = "https://api.auction.example/zanWebapp/careu/app/address/findAll";

        // The body is an empty string; the server's reply data arrives encrypted.
        OkUtil.postJsonRequest(url, "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                final String data = response.body().getData();
                String decrypt = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + decrypt);
                // The decrypted text is parsed and the rows are replaced only when
                // IsNull.isNullOrEmpty returns true for it; otherwise the adapter keeps the rows
                // it already shows.
                if (IsNull.isNullOrEmpty(decrypt)) {
                    List<AddressListBean> addressListBean = GsonUtil.jsonToList(decrypt, AddressListBean.class);
                    LogUtils.e("ss=====" + addressListBean.size());
                    // setNewData swaps out the whole list rather than appending to it.
                    mAdapter.setNewData(addressListBean);
                }

            }
        });
    }

    /**
     * 修改默认地址
     */
    public void defaultAddress(String Id) {
        String url = "https://api.auction.example/zanWebapp/careu/app/address/defaultAddress";

        BaseParams mParams = new BaseParams();
        mParams.put("id", Id);

        // The single "id" parameter is sent encrypted through toEncryptString.
        OkUtil.postJsonRequest(url, mParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                final String data = response.body().getData();
                // Any code other than 200 does nothing: no message is shown and the list is not
                // reloaded.
                if(response.body().getCode()==200){
                    getData();
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on the first display and after every return from another screen, so edits made
        // elsewhere show up here.
        getData();
    }
}
