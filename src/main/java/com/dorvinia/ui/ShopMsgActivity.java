/*
 * Shows a product detail page and lets the user collect, share, add to cart or buy the product. On
 * every resume, SearchPage posts the bizId from the launching intent, decrypts the AES response
 * and fills the teacher header, price, HTML description, property text, selected spec, banner and
 * collect icon. It then loads a two-item review preview into the list that answerAdapter built in
 * initView. The values parsed from that response are held in fields and read later by the click
 * handlers: the spec popups, the collect toggle, the share call and the cart or order code.
 * ShopCar either posts a cart add or builds a one-item order list for ConfirmOrderActivity, and
 * then reloads the details.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BannerAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.JiGuanBean;
import com.dorvinia.bean.ReceviceBean;
import com.dorvinia.bean.ShopMsgBean;
import com.dorvinia.bean.ShoppingTrolleyBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.InstructionsPopup;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.popup.SpecificationsPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
店铺名字和评论数据
 */
public class ShopMsgActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_instructions)
    TextView tv_instructions;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    /**
     * Although named like a TextView, this is a WebView; SearchPage renders the product's HTML
     * content into it.
     */
    @BindView(R.id.tv_jianjie)
    WebView tv_jianjie;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.img_banner)
    Banner img_banner;
    @BindView(R.id.indicators)
    CircleIndicator indicators;
    @BindView(R.id.rl_consulting)
    RelativeLayout rl_consulting;
    @BindView(R.id.img_collect)
    ImageView img_collect;

    /**
     * Created once in answerAdapter during initView, before any request runs, and refilled with
     * setNewData each time ReceiveInvitationList succeeds.
     */
    private CommonRecyclerAdapter<ReceviceBean.RecordListBean> evaluationAdapter;
    /**
     * Except bizId, which initData reads from the intent, these are copied from the latest detail
     * response in SearchPage. They stay null until that response arrives, so a popup or order
     * built earlier receives null values.
     */
    private String teacherId, productId, productName, teacherLogo, teacherName, specifications, stock, productMainImg, bizId;
    private SpecificationsPopup specificationsPopup;
    /**
     * Copied from the detail response and sent as the good status of the item that ShopCar builds
     * for the order screen.
     */
    private int teacherStatus;
    private int goosId;
    /**
     * Mirrors the collect icon. SearchPage sets it from the server, courseCollection flips it only
     * after a 200 reply, and the click handler reads it to choose which status to send.
     */
    private boolean isFollow;

    /**
     * Reused for each purchase; ShopCar clears it first, so it holds exactly one teacher entry
     * with one good when it is handed to ConfirmOrderActivity.
     */
    private List<ShoppingTrolleyBean.TeacherListBean> allData = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's list on each detail load, so a spec popup
     * opened before the first response gets an empty list.
     */
    private List<ShopMsgBean.ProductSpecsListBean> productSpecsList = new ArrayList<>();


    /**
     * One dispatcher for every bound click. Several ids fall through to the same branch, and each
     * of the three spec branches passes a different mode string to the popup.
     */
    @OnClick({R.id.img_home, R.id.ll_teacher, R.id.img_head, R.id.tv_next, R.id.rl_consulting, R.id.tv_left1, R.id.tv_left, R.id.img_share, R.id.ll_instructions, R.id.tv_promptly, R.id.img_collect, R.id.tv_more, R.id.tv_addshopcar, R.id.ll_specifications})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                // The request uses the current flag: collected sends "0", otherwise "1". The icon
                // and flag only change when courseCollection gets code 200, so a failed request
                // leaves them as they were.
                if (isFollow == true) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
                break;
            case R.id.img_head:
            case R.id.img_home:
            case R.id.ll_teacher:
            case R.id.rl_consulting:
                // Every launched screen uses request code 100. Nothing reads the result here, but
                // returning triggers onResume, which reloads the details.
                mIntent = new Intent(mContext, LonghairActivity.class);
                mIntent.putExtra("teacherId", teacherId);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.tv_more:
                // Opens the full review list using the same productId and bizType "2" that the
                // two-item preview in ReceiveInvitationList uses.
                mIntent = new Intent(mContext, ShopEvaluationActivity.class);
                mIntent.putExtra("bizId", productId);
                mIntent.putExtra("bizType", "2");
                startActivityForResult(mIntent, 100);
                break;
            case R.id.ll_instructions:
                InstructionsPopup instructionsPopup = new InstructionsPopup(mContext);
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(instructionsPopup)
                        .show();
                break;
            case R.id.img_share:
                // Each share option passes its own type to ShareFind, which fetches the share data
                // first and only then uses the type to pick the target given to WxLogin.shareWeb.
                ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        ShareFind("1");
                    }

                    @Override
                    public void onsginCircle() {
                        ShareFind("2");
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(shrePopup)
                        .show();

                break;
            case R.id.tv_next:
                // MainActivity is launched first, and then ActivityUtils is asked to finish all
                // activities, this one included.
                startActivity(MainActivity.class);
                ActivityUtils.finishAllActivities();
                break;
            case R.id.tv_left1:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_addshopcar:
                // The popup gets the price as currently shown in tv_price, plus the spec, stock
                // and productId from the last detail load. Its listener forwards its type to
                // ShopCar, where "1" adds to the cart and any other value starts the buy flow.
                specificationsPopup = new SpecificationsPopup(mContext, "1", productSpecsList, productMainImg,
                        tv_price.getText().toString().trim(),
                        specifications, stock, productId,//规格  库存
                        new SpecificationsPopup.addShopCarClickListener() {
                            @Override
                            public void addshop(String specs, String number, String type, String shopId) {
                                LogUtils.e("sss=====" + specs);
                                LogUtils.e("sss11111=====" + number);
                                ShopCar(specs, number, type, shopId);
                            }
                        });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .enableDrag(false)
                        .asCustom(specificationsPopup)
                        .show();
                break;
            case R.id.tv_promptly:
                // This matches the add-to-cart branch except that the popup is built with mode
                // "2".
                specificationsPopup = new SpecificationsPopup(mContext, "2", productSpecsList, productMainImg,
                        tv_price.getText().toString().trim(),
                        specifications, stock, productId,//规格  库存
                        new SpecificationsPopup.addShopCarClickListener() {
                            @Override
                            public void addshop(String specs, String number, String type, String shopId) {
                                LogUtils.e("sss=====" + specs);
                                LogUtils.e("sss11111=====" + number);
                                ShopCar(specs, number, type, shopId);
                            }
                        });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .enableDrag(false)
                        .asCustom(specificationsPopup)
                        .show();
                break;
            case R.id.ll_specifications:
                // This is the same popup built with mode "0" and no logging; the chosen action
                // still depends only on the type the listener reports to ShopCar.
                specificationsPopup = new SpecificationsPopup(mContext, "0", productSpecsList, productMainImg,
                        tv_price.getText().toString().trim(),
                        specifications, stock, productId,
                        new SpecificationsPopup.addShopCarClickListener() {
                            @Override
                            public void addshop(String specs, String number, String type, String shopId) {
                                ShopCar(specs, number, type, shopId);
                            }
                        });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .enableDrag(false)
                        .asCustom(specificationsPopup)
                        .show();

                break;
        }
    }

    /**
     * Builds the review list adapter. Each row shows avatar, nickname, text, date, star count,
     * chosen spec and a nested horizontal list of the review's images.
     */
    private void answerAdapter() {
        evaluationAdapter = new CommonRecyclerAdapter<ReceviceBean.RecordListBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ReceviceBean.RecordListBean item) {
                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getFaceUrlKey(), img_head);
                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_msg, item.getContent());
                TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
                RatingBar my_rat = (RatingBar) holder.getView(R.id.my_rat);
                holder.setText(R.id.tv_date, item.getCreateTime());
                // The star count of the RatingBar is set from getStars, so the number of stars
                // drawn varies per row.
                my_rat.setNumStars(item.getStars());
                tv_shop_name.setText("已选：" + item.getGoodsSpecs());
                RecyclerView tabRecyclerView = (RecyclerView) holder.getView(R.id.tabRecyclerView);
                List<ReceviceBean.RecordListBean.ImgsBean> imgs = item.getImgs();
                List<String> tab_list = new ArrayList<>();
                // Copies only the image URLs into a plain string list for the inner adapter; a
                // review with no images gets an empty inner list.
                for (int i = 0; i < imgs.size(); i++) {
                    LogUtils.e("ImgUrl=====" + imgs.get(i).getImgUrl());
                    tab_list.add(imgs.get(i).getImgUrl());
                }
                // A new inner adapter and layout manager are created on every bind, so a recycled
                // row never keeps the previous review's images.
                CommonRecyclerAdapter<String> recyclerAdapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String item) {
                        GlideUtil.loadImage((ImageView) holder.getView(R.id.img_view), item);
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_evalution_lofts;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
                tabRecyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.setNewData(tab_list);

            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_lots_evaluation;
            }


        };
        // Nested scrolling is turned off so the enclosing scroll container, not this list, handles
        // scrolling.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(evaluationAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

    }


    /**
     * Posts bizId as goodId. Codes 200 and 206 show ll_l1 and fill the page from the decrypted
     * bean, code 207 shows ll_l2 instead, and any other code changes nothing. Runs on every resume
     * and after every ShopCar call.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("goodId", bizId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/good/detail", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String data = response.body().getData();
                // Decryption happens before the code is checked, so it also runs for 207 and other
                // codes, whose data is then ignored.
                String result = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + result);
                if (code == 200 || code == 206) {
                    if (IsNull.isNullOrEmpty(result)) {
                        ll_l1.setVisibility(View.VISIBLE);
                        ll_l2.setVisibility(View.GONE);
                        ShopMsgBean shopMsgBean = GsonUtil.GsonToBean(result, ShopMsgBean.class);
                        if (IsNull.isNullOrEmpty(shopMsgBean)) {
                            teacherId = shopMsgBean.getTeacherId() + "";
                            goosId = shopMsgBean.getId();
                            productName = shopMsgBean.getProductName();
                            teacherLogo = shopMsgBean.getTeacherLogo();
                            teacherName = shopMsgBean.getTeacherName();
                            teacherStatus = shopMsgBean.getTeacherStatus();
                            GlideUtil.loadCircleImage(shopMsgBean.getTeacherLogo(), img_head);
                            productId = shopMsgBean.getProductId() + "";
                            // Reviews are requested as soon as productId is known, because the
                            // review endpoint is keyed by it; they arrive in their own callback,
                            // independently of the rest of this method.
                            ReceiveInvitationList(productId);
                            WebSettings webSettings = tv_jianjie.getSettings();
                            // UTF-8 is set both here and in the encoding passed to loadDataWithBaseURL
                            // so that non-ASCII product text shows correctly.
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            String content = shopMsgBean.getProductContent();
                            if (IsNull.isNullOrEmpty(content)) {
                                // The HTML is loaded with no base URL, and only when the content
                                // check passes; otherwise the WebView keeps whatever it showed
                                // before.
                                tv_jianjie.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                            }
                            if (shopMsgBean.isIsCollected()) {
                                img_collect.setBackgroundResource(R.mipmap.details_nav_collect_pre);
                                isFollow = true;
                            } else {
                                img_collect.setBackgroundResource(R.mipmap.details_nav_collect_nor);
                                isFollow = false;
                            }
                            tv_name.setText(shopMsgBean.getTeacherName());
                            // The consulting entry, which opens the teacher page, is shown only
                            // when the consult status is exactly 1.
                            if (shopMsgBean.getTeacherConsultStatus() == 1) {
                                rl_consulting.setVisibility(View.VISIBLE);
                            } else {
                                rl_consulting.setVisibility(View.GONE);
                            }
                            tv_shop_name.setText(shopMsgBean.getProductName());
                            tv_price.setText(shopMsgBean.getCurrentPrice());
                            specifications = shopMsgBean.getSpecs();
                            tv_guige.setText("已选：" + specifications);
                            stock = shopMsgBean.getStock() + "";
                            productMainImg = shopMsgBean.getProductMainImg();
                            List<ShopMsgBean.ProductPropertyListBean> productPropertyList = shopMsgBean.getProductPropertyList();
                            // Builds one line per property as key, space, then the name of its
                            // first value. For example, keys Color with Red and Size with L give
                            // "Color Red\nSize L\n" before trimming.
                            StringBuilder sb = new StringBuilder();
                            if (IsNull.isNotEmpty(productPropertyList)) {
                                for (int i = 0; i < productPropertyList.size(); i++) {
                                    LogUtils.e("keys========" + productPropertyList.get(i).getKeys());
                                    LogUtils.e("value========" + productPropertyList.get(i).getValue().get(0).getName());
                                    sb.append(productPropertyList.get(i).getKeys() + " ");
                                    sb.append(productPropertyList.get(i).getValue().get(0).getName());
                                    sb.append("\n");
                                }
                                // Removes the trailing newline, so the example becomes "Color
                                // Red\nSize L". This is reached only for a non-empty list, so the
                                // builder is never empty here.
                                tv_instructions.setText(sb.deleteCharAt(sb.length() - 1).toString());
                            }
                            // The field is replaced with the server's list object itself, and the
                            // spec popups opened later receive that list.
                            productSpecsList = shopMsgBean.getProductSpecsList();
                            List<ShopMsgBean.ImageListBean> list = shopMsgBean.getImageList();
                            // Each reload sets a fresh BannerAdapter over the image list.
                            // Registering the activity as lifecycle observer lets the banner
                            // follow the activity's lifecycle, and the indicator colours are white
                            // for the selected dot and black for the others.
                            img_banner.setAdapter(new BannerAdapter(list));
                            img_banner.addBannerLifecycleObserver(ShopMsgActivity.this);
                            img_banner.setIndicator(indicators, false);
                            img_banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                            img_banner.setIndicatorSelectedColor(Color.WHITE);
                            img_banner.setIndicatorNormalColor(Common.getColor(R.color.black));
                        }
                    }
                } else if (code == 207) {
                    // This reverses the visibility used for 200 and 206 and leaves every other
                    // field as it was.
                    ll_l1.setVisibility(View.GONE);
                    ll_l2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches only page 1 with size 2 as a preview. The response code is not checked; only the
     * decrypted data decides what is shown.
     */
    public void ReceiveInvitationList(String productId) {
        BaseParams params = new BaseParams();
        params.put("pageIndex", "1");
        params.put("pageSize", "2");
        params.put("bizType", "2");
        params.put("bizId", productId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/goodsEvaluation/receiveInvitationList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String result = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    ReceviceBean receviceBean = GsonUtil.GsonToBean(result, ReceviceBean.class);
                    if (IsNull.isNullOrEmpty(receviceBean)) {
                        List<ReceviceBean.RecordListBean> recordList = receviceBean.getRecordList();
                        if (IsNull.isNotEmpty(recordList)) {
                            // With reviews, the "more" link appears and the preview list is
                            // replaced. With none, the link is hidden and an empty view with a
                            // placeholder image and a no-comments text is set on the adapter.
                            tv_more.setVisibility(View.VISIBLE);
                            evaluationAdapter.setNewData(recordList);
                        } else {
                            tv_more.setVisibility(View.GONE);
                            RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                            recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                            recyclerEmptyView.setEmptyContent("暂无评论");
                            evaluationAdapter.setEmptyView(recyclerEmptyView);
                        }
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        // Because the details reload on every resume, the page is refreshed on first show and
        // again after returning from the teacher, review or order screens.
        super.onResume();
        SearchPage();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_msg;
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // Read once at creation; if the extra is missing, null is sent as goodId in SearchPage and
        // as id in ShareFind.
        bizId = mIntent.getStringExtra("bizId");
    }

    @Override
    protected void initView(Bundle bundle) {
        // The adapter must exist before SearchPage, which starts in onResume, leads to
        // ReceiveInvitationList calling setNewData on it.
        answerAdapter();
    }

    public void AddshopCar(String specs, String number, String shopId) {
        // The total is computed exactly with BigDecimal: a shown price of "12.50" and number "3"
        // give 37.50. A price text or number that is not a plain decimal throws
        // NumberFormatException before any request is sent.
        BigDecimal bd = new BigDecimal(tv_price.getText().toString().trim()).multiply(new BigDecimal(number));
        BaseParams params = new BaseParams();
        // goodId comes from the popup's shopId, while productId and the teacher fields come from
        // the last detail load.
        params.put("goodId", shopId);
        params.put("goodMainImg", productMainImg);
        params.put("goodName", productName);
        params.put("goodNum", number);
        params.put("goodPrice", tv_price.getText().toString().trim());
        params.put("goodSpecs", specs);
        params.put("goodTotalPrice", bd);
        params.put("productId", productId);
        params.put("teacherId", teacherId);
        params.put("teacherLogo", teacherLogo);
        params.put("teacherName", teacherName);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/cart/add", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String result = AESUtils.decrypt(data);
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + result);
                // Only code 200 shows the success toast; other codes end silently, and ShopCar
                // reloads the details either way.
                if (code == 200) {
                    ToastUtils.showShort("添加成功！");
                }
            }
        });
    }

    //接口数据的转换 实际上是转换成JSON后用Gson转实体类
    public ArrayList<JiGuanBean> parseData(String result) {//解析数据
        // Parses a JSON array string and turns each element into a JiGuanBean with Gson. Any
        // exception is printed and the beans converted so far are returned, so bad input yields a
        // partial or empty list.
        ArrayList<JiGuanBean> fruitList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object; the toString call
                // on it then throws, which ends the loop through the catch below.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                //使用GSON，直接转成Bean对象
                JiGuanBean fruitBean = gson.fromJson(jsonObject.toString(), JiGuanBean.class);
                fruitList.add(fruitBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fruitList;
    }

    //关注
    public void courseCollection(String status) {
        // Posts productId with bizType "3" and the given status. The lambda-style callback
        // captures status, so the icon update reflects the value that was sent, not the state at
        // reply time.
        BaseParams params = new BaseParams();
        params.put("bizId", productId);
        params.put("bizType", "3");
        params.put("status", status);//收藏/取消收藏 0 取消收藏，1 收藏
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                // Only a 200 reply updates the icon and isFollow; any other code leaves both
                // unchanged.
                if (code == 200) {
                    if (status.equals("0")) {
                        img_collect.setBackgroundResource(R.mipmap.details_nav_collect_nor);
                        isFollow = false;
                    } else {
                        img_collect.setBackgroundResource(R.mipmap.details_nav_collect_pre);
                        isFollow = true;
                    }
                }
            }
        });
    }

    // type=1微信 type=2朋友圈
    //分享
    public void ShareFind(String type) {
        // The request always sends bizId with a fixed type "2". The method's own type argument is
        // used only after the response, to choose between the two WxLogin.shareWeb targets.
        BaseParams params = new BaseParams();
        params.put("id", bizId);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String result = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    H5Bean bean = GsonUtil.GsonToBean(result, H5Bean.class);
                    LogUtils.e("type======" + type);
                    if (type.equals("1")) {
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "1", "");
                    } else {
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "2", "");
                    }
                }
            }
        });
    }

    public void ShopCar(String specs, String number, String type, String shopId) {
        // Type "1" posts a cart add. Any other type, including the popup modes "2" and "0", takes
        // the immediate-buy path.
        if (type.equals("1")) {//添加购物车
            AddshopCar(specs, number, shopId);
        } else {//立即购买
            // The subtotal uses the same BigDecimal product as AddshopCar; price "12.50" with
            // number "3" gives "37.50", which is sent as format and as the item's total price.
            BigDecimal bd = new BigDecimal(tv_price.getText().toString().trim()).multiply(new BigDecimal(number));
            // Cleared before each purchase so the order screen receives only this one item, never
            // items from an earlier tap.
            if (allData.size() > 0) {
                allData.clear();
            }
            // The teacher and good are both marked chosen. shopId, number, stock and productId go
            // through Integer.parseInt, so any of them that is not an integer string throws
            // NumberFormatException before the order screen opens.
            ShoppingTrolleyBean.TeacherListBean bean = new ShoppingTrolleyBean.TeacherListBean();
            ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = new ShoppingTrolleyBean.TeacherListBean.GoodListBean();
            List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> list = new ArrayList<>();
            //老师id
            bean.setTeacherId(teacherId);
            //老师头像
            bean.setTeacherLogo(teacherLogo);
            //老师是否全选
            bean.setChoosed(true);
            //老师昵称
            bean.setTeacherName(teacherName);
            //商品id 送往确认订单
            goodListBean.setGoodId(Integer.parseInt(shopId));
            //商品主图
            goodListBean.setGoodMainImg(productMainImg);
            //商品名
            goodListBean.setGoodName(productName);
            //商品数量
            goodListBean.setGoodNum(Integer.parseInt(number));
            //商品价格
            goodListBean.setGoodPrice(Double.valueOf(tv_price.getText().toString().trim()));
            //商品规格（套餐）
            goodListBean.setGoodSpecs(specs);
            //商品状态
            goodListBean.setGoodStatus(teacherStatus);
            //商品库存
            goodListBean.setGoodStock(Integer.parseInt(stock));
            //（小计）商品单价乘以商品个数
            goodListBean.setGoodTotalPrice(bd.toString());
            //商品是否被选中
            goodListBean.setChoosed(true);
            //产品id
            goodListBean.setProductId(Integer.parseInt(productId));
            //保存商品集合
            list.add(goodListBean);
            //添加到商品性合
            bean.setGoodList(list);
            //添加集合（全局）
            allData.add(bean);
            mIntent = new Intent(mContext, ConfirmOrderActivity.class);
            // The cast is valid because allData is an ArrayList, which is Serializable.
            // mtotalCount carries the quantity string, and pageSource is set to "2".
            mIntent.putExtra("data", (Serializable) allData);
            mIntent.putExtra("mtotalCount", number);
            mIntent.putExtra("format", bd.toString());
            mIntent.putExtra("pageSource", "2");
            startActivityForResult(mIntent, 100);
        }
        // Runs after both branches, so the page reloads whether an item was added to the cart or
        // the order screen was just launched.
        SearchPage();
    }
}
