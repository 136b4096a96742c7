/*
 * Refund request screen. It shows the paid amount passed in by the caller and lets the user pick a
 * reason from a popup. It then posts the order number and reason to the server. initData fills
 * OrderNumber and the amount from the launching intent, and the reason is set only through the
 * popup callback. A 200 response shows a success toast and closes the screen.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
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
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.RefundPopup;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

public class RefundActivity extends BaseActivity {
    /**
     * Order id read from the "OrderNumber" extra and sent as orderNo.
     */
    private String OrderNumber;
    private String payAmount;
    @BindView(R.id.refound_cause)
    TextView refound_cause;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Set only by the popup callback; null until a reason is picked.
     */
    private String refundReason;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("申请退款");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        payAmount = mIntent.getStringExtra("payAmount");
        OrderNumber = mIntent.getStringExtra("OrderNumber");
        // The amount is shown exactly as passed, with only the currency sign prepended.
        tv_money.setText("¥"+payAmount);
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_refund;
    }

    @OnClick({R.id.refound_cause, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refound_cause:
                RefundPopup refundPopup = new RefundPopup(mContext, new RefundPopup.onGropuingClickListener() {
                    @Override
                    public void ongroping(String id, String GroupName) {
                        // The chosen name both fills the label and is kept for the request; the id
                        // is ignored. The label then switches to R.color.textcolor.
                        refound_cause.setText(GroupName);
                        refundReason = GroupName;
                        refound_cause.setTextColor(Common.getColor(R.color.textcolor));
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(refundPopup)
                        .show();
                break;
            case R.id.tv_next:
                // Submits when IsNull.isNullOrEmpty(refundReason) returns true. Otherwise it asks
                // the user to choose a reason.
                if (IsNull.isNullOrEmpty(refundReason)){
                    ConsultingOrder();
                }else{
                    ToastUtils.showShort("请选择退款原因!");
                }
                break;
        }
    }

    public void ConsultingOrder(){
        BaseParams params = new BaseParams();
        params.put("orderNo", OrderNumber);
        params.put("refundReason", refundReason);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/order/refund", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field is decrypted only to be logged. The outcome depends on the code
                // alone: non-200 codes leave the screen open with no message from this method.
                String decrypt = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========"+decrypt);
                if (code==200){
                    ToastUtils.showShort("申请成功！");
                    finish();
                }
            }
        });
    }
}
