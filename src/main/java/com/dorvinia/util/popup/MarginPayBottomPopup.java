/*
 * Shows a bottom sheet for placing a bid on one auction lot. onCreate binds the views and click
 * handlers, then SearchPage posts the encrypted auction id, decrypts the reply and fills in three
 * values: the current price, the bid step, and a suggested bid of price plus step. The confirm
 * button sends the current price and suggested bid on screen through AddOfferPrice. Reply code 200
 * closes the sheet and calls the listener, while code 212 refreshes both prices from a price in
 * the reply. AddOfferPrice's 212 branch reuses the bid step that SearchPage saves, so the lookup
 * has to succeed before such a reply can be shown.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.LotsMsgBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.WebViewActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

public class MarginPayBottomPopup extends BottomPopupView {
    private onChatClickListener listener;
    private TextView tv_delete;
    private Context context;
    private TextView tv_money, tv_jianjie, tv_miaoshi, btn_login, tv_price;
    /**
     * MarkUp holds the bid step from the last successful lookup, and Id is the auction id sent
     * with both requests.
     */
    private String Id, MarkUp;
    /**
     * The lot lookup starts at the end of onCreate, once the views it fills are bound.
     */
    public MarginPayBottomPopup(@NonNull Context context, String Id, onChatClickListener mListener) {
        super(context);
        this.listener = mListener;
        this.context = context;
        this.Id = Id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_money = findViewById(R.id.tv_money);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_miaoshi = findViewById(R.id.tv_miaoshi);
        btn_login = findViewById(R.id.btn_login);
        tv_price = findViewById(R.id.tv_price);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the texts currently on screen, so the bid is whatever the two price views
                // last displayed, whether from the lookup or from a 212 refresh.
                AddOfferPrice(tv_money.getText().toString().trim(), tv_price.getText().toString().trim());
            }
        });
        // Opens the user agreement page in WebViewActivity, passing its address and title as the
        // "url" and "title" extras.
        tv_miaoshi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转H5界面
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://pro.auction.example/zanShare/useaAgreement");
                intent.putExtra("title", "用户使用协议");
                context.startActivity(intent);
            }
        });
        SearchPage(Id);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height; for example, a 2000 px window gives 1300 px,
        // and the int cast drops any fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_margin;
    }

    public interface onChatClickListener {
        void pay();
    }

    /**
     * Requests the lot's details by auction id; the body is sent through
     * BaseParams.toEncryptString and the reply's data field is AES-decrypted before parsing.
     */
    public void SearchPage(String Id) {
        BaseParams baseParams = new BaseParams();//请求
        baseParams.put("auctionId", Id);
        OkUtil.postJsonRequest("https://pro.auction.example/zanWebapp/careu/app/auction/findAuctionInfo", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String Str = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + Str);
                // Views are filled only when IsNull.isNullOrEmpty returns true for the decrypted
                // text; otherwise the sheet keeps its layout values and MarkUp stays unset.
                if (IsNull.isNullOrEmpty(Str)) {
                    LotsMsgBean bean = GsonUtil.GsonToBean(Str, LotsMsgBean.class);
                    tv_money.setText("" + bean.getAuctionInfo().getOfferPrice());
                    tv_jianjie.setText("加价幅度 ¥" + bean.getAuctionInfo().getMarkUp() + "/次");
                    // BigDecimal adds the two amounts exactly; for example, an offer price of 1000
                    // and a step of 50 put 1050 in tv_price.
                    BigDecimal bigDecimal1 = new BigDecimal(bean.getAuctionInfo().getOfferPrice());
                    BigDecimal bigDecimal4 = new BigDecimal(bean.getAuctionInfo().getMarkUp());
                    // Saved for AddOfferPrice, which adds it to the price carried by a 212 reply.
                    MarkUp = bean.getAuctionInfo().getMarkUp();
                    tv_price.setText(bigDecimal1.add(bigDecimal4).toString());
                }
            }
        });
    }
    /**
     * Posts a bid with the auction id, where curPrice is the price the user saw and offerPrice is
     * the amount offered.
     */
    public void AddOfferPrice(String curPrice, String offerPrice) {
        BaseParams baseParams = new BaseParams();//请求
        baseParams.put("auctionId", Id);
        baseParams.put("curPrice", curPrice);
        baseParams.put("offerPrice", offerPrice);
        OkUtil.postJsonRequest("https://pro.auction.example/zanWebapp/careu/app/auction/addOfferPrice", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String Str = response.body().getData();
                int Code = response.body().getCode();
                String Msg = response.body().getMessage();
                String txt = AESUtils.decrypt(Str);
                LogUtils.e("解密结果========" + txt);
                // On code 200 the sheet is dismissed before the listener's pay() runs.
                if (Code == 200) {
                    dialog.dismiss();
                    listener.pay();
                }
                // Code 212 is handled only when IsNull.isNullOrEmpty also returns true for the
                // decrypted data; the server message is shown as a toast and the data is parsed as
                // a LoginBean for its new price.
                if (IsNull.isNullOrEmpty(txt)&& Code==212){
                    ToastUtils.showShort(Msg);
                    LoginBean loginBean=GsonUtil.GsonToBean(txt,LoginBean.class);
                    String NewCurPrice=loginBean.getNewPrice();
                    // The suggested bid is rebuilt from the returned price plus the saved step,
                    // for example 1100 + 50 = 1150. Both strings must be decimal numbers, or the
                    // BigDecimal constructor throws NumberFormatException.
                    BigDecimal bigDecimal1=new BigDecimal(NewCurPrice);
                    BigDecimal bigDecimal4=new BigDecimal(MarkUp);
                    tv_money.setText(NewCurPrice);
                    tv_price.setText(bigDecimal1.add(bigDecimal4).toString());
                }
            }
        });
    }
}
