/*
 * Shows a bottom sheet where the user picks one value per specification group, sets a quantity and
 * confirms with one or two action buttons. The constructor arguments seed the image, price, stock
 * and the slash-joined selection string. onCreate binds the views, builds the nested adapters
 * through answerAdapter() and wires the plus and minus counter. Each value tap rebuilds the
 * selection string and calls getGood(), which posts it with productId. A code 200 reply refreshes
 * stock, price, quantity, the bottom bars and shopId, and the action buttons then hand the
 * selection, quantity, a flag and shopId to addShopCarClickListener.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ShopMsgBean;
import com.dorvinia.bean.SpecificationBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.List;

public class SpecificationsPopup extends BottomPopupView {

    private String imgUrl;
    /**
     * Slash-joined names of the selected values, such as "Red/XL". It is seeded by the
     * constructor, rebuilt on each value tap and sent as the specs parameter of getGood.
     */
    private String guige;
    private String price;
    private RecyclerView mRecyclerView;
    private List<ShopMsgBean.ProductSpecsListBean> productSpecsList;
    private Context context;
    private ImageView img_add, img_subtract, img_zhutu;
    private TextView tv_number, tv_kucun, tv_1, tv_2;
    private String productId;//产品id
    private TextView tv_guige;
    private TextView tv_price;
    /**
     * Id from the last code 200 reply. It stays null until a reply arrives and is passed to the
     * listener as its last argument.
     */
    private String shopId;
    /**
     * Stock as a decimal string. The counter buttons parse it with Integer.parseInt, so it must
     * hold an integer; each code 200 reply replaces it.
     */
    private String stock;
    private LinearLayout ll_bottom, ll_bottom1;

    /**
     * Receives the confirmed choice: the guige string, the quantity text, flag "1" from tv_1 or
     * "2" from tv_2, and shopId.
     */
    public static interface addShopCarClickListener {
        public void addshop(String guige, String num, String flag, String shopId);
    }

    private com.dorvinia.util.popup.SpecificationsPopup.addShopCarClickListener listener;
    private LinearLayout ll_sure;
    private CommonRecyclerAdapter<ShopMsgBean.ProductSpecsListBean> answerAdapter;
    private List<ShopMsgBean.ProductSpecsListBean.ValueBean> data1;
    /**
     * Chooses which action buttons show when stock is nonzero: "0" shows both, "1" shows only tv_1
     * and "2" shows only tv_2. Any other value leaves their visibility as it was.
     */
    private String shopType;
    /**
     * Counter of getGood calls; each call captures its incremented value so its reply can be
     * compared against the latest one.
     */
    private int goodRequestSeq;

    public SpecificationsPopup(Context context, String shopType, List<ShopMsgBean.ProductSpecsListBean> productSpecsList, String imgUrl, String price, String guige, String stock, String productId, com.dorvinia.util.popup.SpecificationsPopup.addShopCarClickListener listener) {
        super(context);
        this.context = context;
        this.productSpecsList = productSpecsList;
        this.imgUrl = imgUrl;
        this.price = price;
        this.guige = guige;
        this.productId = productId;
        this.stock = stock;
        this.listener = listener;
        this.shopType = shopType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Disables dragging the sheet down.
        popupInfo.enableDrag = false;
        mRecyclerView = findViewById(R.id.mRecyclerView);
        ll_sure = findViewById(R.id.ll_sure);
        tv_guige = findViewById(R.id.tv_guige);
        img_subtract = findViewById(R.id.img_subtract);
        img_add = findViewById(R.id.img_add);
        tv_number = findViewById(R.id.tv_number);
        tv_price = findViewById(R.id.tv_price);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_kucun = findViewById(R.id.tv_kucun);
        ll_bottom1 = findViewById(R.id.ll_bottom1);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ll_sure closes the sheet without calling the listener.
                dialog.dismiss();
            }
        });
        // Runs after the view lookups above because the getGood call that ends answerAdapter()
        // updates tv_kucun, tv_price, the counter buttons and the bottom bars when its reply
        // arrives.
        answerAdapter();
        img_zhutu = findViewById(R.id.img_zhutu);
        GlideUtil.loadGrayscaleImage(img_zhutu, imgUrl, 10);
        tv_price.setText("¥" + price);
        tv_guige.setText("已选：" + guige);
        tv_kucun.setText("库存" + stock);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is read back from tv_number's text rather than kept in a field.
                // getGood resets it to "1" on each code 200 reply.
                BigDecimal b1 = new BigDecimal(tv_number.getText().toString());
                BigDecimal b2 = new BigDecimal(1);
                BigDecimal add = b1.add(b2);
                tv_number.setText(add.toString());
                LogUtils.e("sss11========" + add);
                // With stock 5, going from 4 to 5 disables plus. Minus is re-enabled whenever the
                // new count is above 1.
                if (Integer.parseInt(tv_number.getText().toString()) > 1) {
                    img_subtract.setEnabled(true);
                    img_subtract.setBackgroundResource(R.mipmap.number_minus);
                }
                if (Integer.parseInt(tv_number.getText().toString()) >= Integer.parseInt(stock)) {
                    img_add.setEnabled(false);
                    img_add.setBackgroundResource(R.mipmap.number_add_nullity);
                }
            }
        });
        img_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigDecimal b1 = new BigDecimal(tv_number.getText().toString());
                BigDecimal b2 = new BigDecimal(1);
                // At 1 the count is not lowered and the tap only greys out minus, so this button
                // never takes the quantity below 1.
                if (tv_number.getText().toString().equals("1")) {
                    img_subtract.setEnabled(false);
                    img_subtract.setBackgroundResource(R.mipmap.number_minus_nullity);
                } else if (Integer.parseInt(tv_number.getText().toString()) > 1) {
                    BigDecimal subtract = b1.subtract(b2);
                    tv_number.setText(subtract.toString());
                    LogUtils.e("sss22========" + subtract);
                    // Re-enables plus once the count drops under stock; with stock 5, going from 5
                    // to 4 turns plus back on.
                    if (Integer.parseInt(subtract.toString()) < Integer.parseInt(stock)) {
                        img_add.setEnabled(true);
                        img_add.setBackgroundResource(R.mipmap.number_add);
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 90% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .9f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_specification;
    }

    /**
     * Builds the outer adapter with one row per specification group, each row holding its own
     * three-column grid over that group's values. It then pre-selects the values named in guige,
     * loads the list and requests the matching stock and price.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<ShopMsgBean.ProductSpecsListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_speci;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ShopMsgBean.ProductSpecsListBean parentItem) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(parentItem.getKeys());
                RecyclerView tabRecyclerView = holder.getView(R.id.tabRecyclerView);
                // A new inner adapter is made on every bind of a group row over parentItem's value
                // list. The selection flags live on the ValueBean items, so they survive
                // rebinding.
                CommonRecyclerAdapter<ShopMsgBean.ProductSpecsListBean.ValueBean> mAnswerAdapter = new CommonRecyclerAdapter<ShopMsgBean.ProductSpecsListBean.ValueBean>(parentItem.getValue()) {
                    @Override
                    public int setLayoutId(int viewType) {
                        return R.layout.popup_selector_time;
                    }

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, ShopMsgBean.ProductSpecsListBean.ValueBean item) {
                        TextView tv_content = holder.getView(R.id.tv_content);
                        tv_content.setText(item.getName());
                        LinearLayout ll_content = holder.getView(R.id.ll_content);
                        if (item.isSelect()) {
                            ll_content.setBackgroundResource(R.drawable.bg_green_corners_8dp);
                            tv_content.setTextColor(Common.getColor(R.color.white));
                        } else {
                            ll_content.setBackgroundResource(R.drawable.bg_gray_corners_8dp);
                            tv_content.setTextColor(Common.getColor(R.color.default_text_color));
                        }
                    }
                };
                RecyclerManager.GridLayoutManager(mContext, tabRecyclerView, 3, LinearLayoutManager.VERTICAL);
                tabRecyclerView.setAdapter(mAnswerAdapter);
                mAnswerAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener<ShopMsgBean.ProductSpecsListBean.ValueBean>) (adapter, view, position1, item) -> {
                    // The toggle is overwritten by the loop below, which marks only the tapped
                    // position, so tapping an already selected value keeps it selected.
                    item.setSelect(!item.isSelect());
                    adapter.notifyDataSetChanged();
                    data1 = adapter.getData();
                    // only one value per specification group stays selected
                    for (int i = 0; i < data1.size(); i++) {
                        data1.get(i).setSelect(i == position1);
                    }
                    // Walks every group in adapter order and joins each selected name with "/". A
                    // group with no selection adds nothing; for example, Red in group one and
                    // nothing in group two gives "Red".
                    StringBuilder stringBuilder = new StringBuilder();
                    List<ShopMsgBean.ProductSpecsListBean> data3 = answerAdapter.getData();
                    for (int i = 0; i < data3.size(); i++) {
                        List<ShopMsgBean.ProductSpecsListBean.ValueBean> value = data3.get(i).getValue();
                        for (int j = 0; j < value.size(); j++) {
                            ShopMsgBean.ProductSpecsListBean.ValueBean valueBean = value.get(j);
                            if (valueBean.isSelect()) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append("/");
                                    stringBuilder.append(valueBean.getName());
                                } else {
                                    stringBuilder.append(valueBean.getName());
                                }
                            }
                        }
                    }
                    guige = stringBuilder.toString();
                    tv_guige.setText("已选：" + guige);
                    // Each tap sends a new request, and the sequence check in getGood drops the
                    // replies to earlier taps.
                    getGood();
                });
            }
        };
        RecyclerManager.LinearLayoutManager(context, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);
        // Splits the incoming selection on "/" so that each name can be matched against the values
        // of every group.
        String[] split = guige.split("/");
        if (IsNull.isNullOrEmpty(productSpecsList)) {
            for (int i = 0; i < productSpecsList.size(); i++) {
                List<ShopMsgBean.ProductSpecsListBean.ValueBean> value = productSpecsList.get(i).getValue();
                for (int j = 0; j < value.size(); j++) {
                    String name = value.get(j).getName();
                    // A value's flag ends true if its name equals any split part and false
                    // otherwise. The break stops later parts from resetting a match, and a name
                    // found in two groups is selected in both.
                    if (IsNull.isNullOrEmpty(guige)) {
                        for (String s : split) {
                            if (s.equals(name)) {
                                value.get(j).setSelect(true);
                                break;
                            } else {
                                value.get(j).setSelect(false);
                            }
                        }
                    }
                }
            }
        }
        answerAdapter.setNewData(productSpecsList);
        getGood();
    }

    /**
     * Posts productId and the current guige, encoded by baseParams.toEncryptString(), and applies
     * the decrypted reply to the sheet. It is called once from answerAdapter() and again after
     * every value tap.
     */
    public void getGood() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("productId", productId);
        baseParams.put("specs", guige);
        final int requestSeq = ++goodRequestSeq;
        LogUtils.e("specsMap==" + guige);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/app/good/detail", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Only the response to the latest request is applied.
                if (requestSeq != goodRequestSeq) {
                    return;
                }
                // Decryption runs before the code is checked, so it happens for every applied response.
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                int code = response.body().getCode();
                if (code == 200) {
                    // The data is parsed only on code 200. Its getStock value drives both the
                    // counter buttons and the bottom bars below.
                    SpecificationBean specificationBean = GsonUtil.GsonToBean(data, SpecificationBean.class);
                    LogUtils.e("specs=======" + specificationBean.getSpecs());
                    // Stored so the action buttons can pass it to the listener.
                    shopId = specificationBean.getId() + "";
                    tv_kucun.setText("库存" + specificationBean.getStock());
                    stock = specificationBean.getStock() + "";
                    tv_price.setText("¥" + specificationBean.getCurrentPrice());
                    // The quantity resets to 1 for each new specification. When stock is positive,
                    // plus is enabled and minus is left as it was.
                    tv_number.setText("1");
                    if (specificationBean.getStock() > 0) {
                        img_add.setEnabled(true);
                        img_add.setBackgroundResource(R.mipmap.number_add);
                    } else {
                        img_add.setEnabled(false);
                        img_add.setBackgroundResource(R.mipmap.number_add_nullity);
                        img_subtract.setEnabled(false);
                        img_subtract.setBackgroundResource(R.mipmap.number_minus_nullity);
                    }
                    // Stock 0 swaps ll_bottom for ll_bottom1. A negative stock falls to the else
                    // branch, which shows ll_bottom while the counter buttons stay disabled from
                    // the branch above.
                    if (specificationBean.getStock() == 0) {
                        ll_bottom.setVisibility(View.GONE);
                        ll_bottom1.setVisibility(View.VISIBLE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_bottom1.setVisibility(View.GONE);
                        if (shopType.equals("0")) {
                            tv_1.setVisibility(View.VISIBLE);
                            tv_2.setVisibility(View.VISIBLE);
                        } else if (shopType.equals("1")) {
                            tv_1.setVisibility(View.VISIBLE);
                            tv_2.setVisibility(View.GONE);
                            tv_1.setBackgroundResource(R.drawable.bg_black_corners_8dps);
                        } else if (shopType.equals("2")) {
                            tv_1.setVisibility(View.GONE);
                            tv_2.setVisibility(View.VISIBLE);
                        }
                        // These listeners are replaced on each code 200 reply. They read guige,
                        // tv_number and shopId when tapped, not when set.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                listener.addshop(guige, tv_number.getText().toString().trim(), "1", shopId);
                                // Runs after dismiss and the listener call, so the listener has
                                // already received the guige built from this list.
                                productSpecsList.clear();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                listener.addshop(guige, tv_number.getText().toString().trim(), "2", shopId);
                                productSpecsList.clear();
                            }
                        });
                    }
                } else if (code == 206) {
                    // Code 206 swaps the bottom bars without touching stock, price or the counter.
                    // Any other code changes nothing.
                    ll_bottom1.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });
    }
}
