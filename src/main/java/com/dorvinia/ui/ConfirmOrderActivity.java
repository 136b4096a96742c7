/*
 * Shows cart goods passed in by intent, finds the user's default delivery address, and places an
 * order paid through Alipay or WeChat. initData keeps only the chosen goods for each teacher in
 * listData, which feeds a nested list (teachers outside, goods inside) and later the order's
 * goodJson. FindDefaultAddress sets AddressType and receiveAddressId, and onClick requires
 * AddressType before Create_Order runs; the address can be replaced through onActivityResult.
 * Create_Order posts encrypted parameters and decrypts the reply. For Alipay it runs the auth call
 * on a worker thread whose result returns through mHandler; for WeChat it passes the signed fields
 * to WXPay and finishes.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.FindDefaultAddressBean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.ShoppingTrolleyBean;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;

    /**
     * The cart as received through the "data" extra, still including goods the user did not
     * choose.
     */
    List<ShoppingTrolleyBean.TeacherListBean> allData=new ArrayList<>();

    /**
     * Per-teacher copies holding only chosen goods; shown in mRecyclerView and serialized into
     * goodJson when the order is created.
     */
    List<ShoppingTrolleyBean.TeacherListBean> listData=new ArrayList<>();

    private CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean> shopAdapter;
    /**
     * format is the total as display text and is also sent as the order price; mtotalCount is the
     * item count as text, parsed to an int in Create_Order; both come from the launching intent,
     * as does pageSource.
     */
    private String format,mtotalCount,orderId,pageSource;
    /**
     * Set to true once a default address is found; onClick requires it before ordering, and
     * onRestart skips the address query when it is true.
     */
    private boolean AddressType=false;
    private String receiveAddressId;
    /**
     * Payment method: "1" after tapping the rl_alpay row (Alipay), "2" after tapping the rl_wxpay
     * row (WeChat), and empty until a row is tapped.
     */
    private String payType = "";
    private String PayType;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("确认订单");
        shopAdapter();
    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        allData= (List<ShoppingTrolleyBean.TeacherListBean>) mIntent.getSerializableExtra("data");
        LogUtils.e("allData==="+ GsonUtil.GsonString(allData));

        mtotalCount=mIntent.getStringExtra("mtotalCount");
        format =mIntent.getStringExtra("format");
        pageSource =mIntent.getStringExtra("pageSource");
        // Example: a teacher with goods A chosen and B not chosen becomes a new bean holding only
        // A, with the teacher's name, id and logo copied over.
        for (int i = 0; i < allData.size(); i++) {
            ShoppingTrolleyBean.TeacherListBean dataBean= allData.get(i);
            ShoppingTrolleyBean.TeacherListBean newBean=new ShoppingTrolleyBean.TeacherListBean();
            List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = dataBean.getGoodList();
            List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList1=new ArrayList<>();
            for (int j = 0; j < goodList.size(); j++) {
                ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean=goodList.get(j);
                if (goodListBean.isChoosed()){
                    goodList1.add(goodListBean);
                }
            }
            LogUtils.e("goodList1==="+GsonUtil.GsonString(goodList1));
            // A new teacher bean is added to listData only when the IsNull check on the chosen
            // goods passes.
            if (IsNull.isNullOrEmpty(goodList1)){
                newBean.setGoodList(goodList1);
                newBean.setTeacherName(dataBean.getTeacherName());
                newBean.setTeacherId(dataBean.getTeacherId());
                newBean.setTeacherLogo(dataBean.getTeacherLogo());
                listData.add(newBean);
            }
        }
        LogUtils.e("listData"+GsonUtil.GsonString(listData));
        // Runs after the loop, so the adapter receives the filtered teachers, not allData.
        shopAdapter.setNewData(listData);
        tv_number.setText("已选"+ mtotalCount+"件，包邮，合计：");
        tv_price.setText(format);

        // The address lookup starts last, after the list and totals are already on screen.
        FindDefaultAddress();
    }

    /**
     * 查询默认地址
     */
    public  void FindDefaultAddress(){
        // Posts an empty body; the reply's data field is AES-encrypted and is decrypted before
        // parsing.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/address/findDefault", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                // When the check passes, the decrypted text is parsed as the default address, and
                // the address block replaces the add-address prompt.
                if (IsNull.isNullOrEmpty(decrypt)){
                    FindDefaultAddressBean bean= GsonUtil.GsonToBean(decrypt,FindDefaultAddressBean.class);
                    AddressType=true;
                    // Concatenating with "" turns the id into the string that Create_Order sends
                    // as receiveAddressId.
                    receiveAddressId=bean.getId()+"";
                    ll_l2.setVisibility(View.VISIBLE);
                    ll_l1.setVisibility(View.GONE);
                    tv_address.setText(bean.getRecipientAddr());
                    tv_name.setText(bean.getRecipientName()+" "+bean.getRecipientPhone());
                    // Tapping the address block opens the selector with request code 100, which
                    // onActivityResult matches.
                    ll_l2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent=new Intent(mContext,SelcetorAddressActivity.class);
                            mIntent.putExtra("","");
                            startActivityForResult(mIntent,100);
                        }
                    });
                }else {
                    // Otherwise the add-address prompt is shown; onRestart queries again when the
                    // user comes back while AddressType is still false.
                    AddressType=false;
                    ll_l1.setVisibility(View.VISIBLE);
                    ll_l2.setVisibility(View.GONE);
                    ll_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(AdditionAddressActivity.class);
                        }
                    });
                }

            }
        });
    }

    private void shopAdapter() {
        // The outer adapter binds one row per teacher, and each row gets its own inner list of
        // that teacher's chosen goods.
        shopAdapter=new CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int parentPosition, ShoppingTrolleyBean.TeacherListBean parentItem) {
                holder.setText(R.id.tv_name,parentItem.getTeacherName());
                List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = parentItem.getGoodList();
                RecyclerView tabRecyclerView=(RecyclerView) holder.getView(R.id.tabRecyclerView);
                // A new inner adapter and layout manager are set on every bind, each over only the
                // bound teacher's goods.
                CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodAdapter = new CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean.GoodListBean>(goodList) {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, ShoppingTrolleyBean.TeacherListBean.GoodListBean item) {
                        ImageView img_choose=(ImageView)holder.getView(R.id.img_backet);
                        GlideUtil.loadHeadGrayscaleImage(img_choose,item.getGoodMainImg(),4);
                        holder.setText(R.id.tv_name,item.getGoodName());
                        holder.setText(R.id.tv_guige,item.getGoodSpecs());
                        holder.setText(R.id.tv_number,item.getGoodNum()+"");
                        holder.setText(R.id.tv_price,item.getGoodPrice()+"");
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_confrm;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext,tabRecyclerView, RecyclerView.VERTICAL);
                tabRecyclerView.setAdapter(goodAdapter);
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_shopnames;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext,mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(shopAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.tv_next, R.id.rl_wxpay, R.id.rl_alpay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Without an address, a dialog offers to open the add-address screen instead of
                // ordering.
                if (AddressType){
                    // Create_Order runs only when the IsNull check on payType passes; otherwise a
                    // toast asks for a payment method.
                    if(IsNull.isNullOrEmpty(payType)){
                        Create_Order();
                    }else {
                        ToastUtils.showShort("请选择充值方式!");
                    }
                }else {
                    CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"","请先设置收货地址？","设置地址","放弃"}, new CommonAlertDialog.BtnClickListener() {
                        @Override
                        public void btnOK() {
                            startActivity(AdditionAddressActivity.class);
                        }

                        // Declining does nothing, so the user stays on this screen.
                        @Override
                        public void btnNO() {

                        }
                    }).show();
                }
                break;
            case R.id.rl_wxpay:
                // img_1 and img_2 act as a radio pair: img_2 marks WeChat and img_1 marks Alipay,
                // and the unselected one gets login_kong.
                img_1.setBackgroundResource(R.mipmap.login_kong);
                img_2.setBackgroundResource(R.mipmap.login_shi);
                payType="2";
                break;
            case R.id.rl_alpay:
                img_1.setBackgroundResource(R.mipmap.login_shi);
                img_2.setBackgroundResource(R.mipmap.login_kong);
                payType="1";
                break;

        }
    }

    /**
     * 创建订单
     */
    public  void Create_Order(){
        ShoppingTrolleyBean mShoppingTrolleyBean = new ShoppingTrolleyBean();
        // mtotalCount must be a decimal integer string, for example "3" gives a total of 3;
        // otherwise parseInt throws NumberFormatException before any request is sent.
        mShoppingTrolleyBean.setTotal(Integer.parseInt(mtotalCount));
        mShoppingTrolleyBean.setTeacherList(listData);
        BaseParams params=new BaseParams();

        // Parameters come from the intent extras, the chosen payment method and the current
        // address id, so a selection made in onActivityResult is what gets sent.
        params.put("pageSource", pageSource);
        params.put("payType", payType);
        params.put("price", format); //总钱数
        params.put("receiveAddressId",receiveAddressId);
        params.put("type","1");
        // goodJson is the full cart snapshot: the total count plus listData with only the chosen
        // goods.
        params.put("goodJson", GsonUtil. GsonString(mShoppingTrolleyBean));

        // The parameters are sent encrypted through toEncryptString, and the reply is decrypted
        // the same way as in the address lookup.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/create_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                response.body().getCode();

                if (IsNull.isNullOrEmpty(decrypt)){
                    LoginBean loginBean= GsonUtil.GsonToBean(decrypt,LoginBean.class);
                    // The order id is also saved in SPUtils under "orderId", so it outlives this
                    // activity.
                    orderId=loginBean.getOrderId();
                    SPUtils.getInstance().put("orderId",orderId);
                    // The result string is the payment payload: Alipay receives it unchanged, and
                    // the WeChat branch parses it as JSON.
                    final String orderInfo =loginBean.getResult();
                    if (payType.equals("1")){
                        // authV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // posts its result map to mHandler tagged with SDK_PAY_FLAG.
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //构造AuthTask对象
                                AuthTask authTask = new AuthTask(mContext);
                                //调用授权接口，获取授权结果
                                Map<String, String> result = authTask.authV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();

                    }else {
                        // Before the WeChat call, questionId, biddings and format are stored in
                        // SPUtils for whatever screen handles the payment result.
                        SPUtils.getInstance().put("questionId","1");
                        // Each signed field is read from the JSON by key; with Gson, a missing key
                        // makes get return null and the getAsString call throw.
                        JsonObject obj = GsonUtil. GsonJsonObject(orderInfo);
                        String appid=obj.get("appid").getAsString();
                        String partnerid=obj.get("partnerid").getAsString();
                        String prepayid=obj.get("prepayid").getAsString();
                        String mpackage=obj.get("package").getAsString();
                        String noncestr=obj.get("noncestr").getAsString();
                        String timestamp=obj.get("timestamp").getAsString();
                        String sign=obj.get("sign").getAsString();
                        SPUtils.getInstance().put("biddings","0");
                        SPUtils.getInstance().put("format", format);
                        WxLogin.WXPay(appid, partnerid, prepayid, mpackage, noncestr, timestamp, sign);
                        // Finishes right after handing off to WeChat, so this activity never
                        // receives that payment's result.
                        finish();
                    }

                }

            }
        });
    }

    /**
     * Tags the Alipay result message; handleMessage ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * thread's Looper; handleMessage therefore runs on the UI thread and can show toasts and start
     * activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by authV2. Both outcomes open a result screen
                    // with format and payType "1" and then finish this activity.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult======="+payResult);
                        ToastUtils.showShort("充值成功！");
                        mIntent=new Intent(mContext, OrderSuccessActivity.class);
                        mIntent.putExtra("format",format);
                        mIntent.putExtra("payType","1");
                        startActivity(mIntent);
                        finish();
                    } else {
                        LogUtils.e("payResult======="+payResult);
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ToastUtils.showShort("支付失败！");
                        mIntent=new Intent(mContext, OrderFailureActivity.class);
                        mIntent.putExtra("format",format);
                        mIntent.putExtra("payType","1");
                        startActivity(mIntent);
                        finish();
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!AddressType){
            FindDefaultAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK){
            if (data!=null){
                 // Replaces the default address id, so the next Create_Order sends the selected
                 // address; name, phone and address text update the visible block.
                 receiveAddressId=data.getStringExtra("receiveAddressId");
                String Name=data.getStringExtra("Name");
                String Phone=data.getStringExtra("Phone");
                String Address= data.getStringExtra("Address");
                tv_address.setText(Address);
                tv_name.setText(Name+" "+Phone);
            }

        }
    }
}
