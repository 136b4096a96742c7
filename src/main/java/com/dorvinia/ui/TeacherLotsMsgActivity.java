/*
 * Shows one auction lot: an image banner, its prices, a status-dependent price, button and time
 * area, and a short list of its latest bids. The lot id comes from the launching intent's "lotsId"
 * extra and feeds two independent encrypted POST requests, one for the lot details and one for the
 * bid records. Each callback decrypts the reply with AESUtils, parses it with Gson and fills only
 * its own views. The bid list adapter is created at view setup so that the records callback has an
 * adapter to fill. Tapping the more row opens the full bid record screen for the same lot.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.LotsAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LotsMsgBean;
import com.dorvinia.bean.OfferBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

public class TeacherLotsMsgActivity extends BaseActivity {

    @BindView(R.id.img_banner)
    Banner img_banner;
    @BindView(R.id.indicators)
    CircleIndicator indicators;
    @BindView(R.id.img_zhuangtai)
    ImageView img_zhuangtai;
    @BindView(R.id.tv_pai_name)
    TextView tv_pai_name;
    @BindView(R.id.tv_qipai)
    TextView tv_qipai;
    @BindView(R.id.tv_liuyishou)
    TextView tv_liuyishou;
    @BindView(R.id.tv_baozhengjin)
    TextView tv_baozhengjin;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_money)
    TextView tv_money;  //最新出价
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_chujia)
    TextView tv_chujia;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.img_button)
    ImageView img_button;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;  //更多
    /**
     * Lot id read from the intent, or null when the extra is absent. It is sent as auctionId in
     * both requests and as "Id" to the bid record screen.
     */
    private String lotsId;
    /**
     * Created once in answerAdapter(); each successful ReceiveInvitationList response replaces its
     * data.
     */
    private CommonRecyclerAdapter<OfferBean.RecordListBean> answerAdapter;//出价记录列表

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_lots_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the bid records reply arrives: that callback calls setNewData on
        // answerAdapter, which would otherwise still be null.
        answerAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        lotsId = mIntent.getStringExtra("lotsId");
        // Both requests start together and may finish in either order; neither uses the other's
        // result.
        SearchPage();  //查询专场详情
        ReceiveInvitationList(); //专场出价记录
    }

    //专场出价记录
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<OfferBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, OfferBean.RecordListBean mbean) {
                ImageView img_head = holder.getView(R.id.img_head); //头像
                GlideUtil.loadCircleImage(mbean.getUserImg(), img_head);
                LinearLayout ll_backet = holder.getView(R.id.ll_backet);
                TextView tv_message = holder.getView(R.id.tv_message); //领先
                TextView tv_price = holder.getView(R.id.tv_price); //价格
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);//时间
                tv_name.setText(mbean.getUserName());
                tv_date.setText(mbean.getCreateTime());
                tv_price.setText("¥" + mbean.getNewPrice());
                // Rows are styled by position only, so the first record in the server's list is
                // marked as leading and every other record as out. Each branch sets the
                // background, label, text size and colour, so a recycled row never keeps the other
                // branch's look.
                if (position == 0) { //领先
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_yuan);
                    tv_message.setText("领先");
                    tv_price.setTextSize(16);
                    tv_price.setTextColor(Common.getColor(R.color.textcolor));
                } else { //出局
                    tv_message.setText("出局");
                    tv_price.setTextSize(14);
                    tv_price.setTextColor(Common.getColor(R.color.hintcolor));
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_gray_yuan);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_bid_recond;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
    }

    //查询专场详情
    public void SearchPage() {
        BaseParams mBaseParams = new BaseParams();
        mBaseParams.put("auctionId",lotsId );
        // Sends the encrypted auctionId. The reply's data string is AES-encrypted too and must be
        // decrypted before Gson can parse it into LotsMsgBean.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionInfo", mBaseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String str = response.body().getData();
                String decrypt = AESUtils.decrypt(str);
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    // Parsing and every view update below run only when the IsNull check on the
                    // decrypted text passes; otherwise the screen keeps its layout defaults.
                    LotsMsgBean mLotsMsgBean = GsonUtil.GsonToBean(decrypt, LotsMsgBean.class);
                    List<String> lotsImg = mLotsMsgBean.getAuctionImg();
                    img_banner.setAdapter(new LotsAdapter(lotsImg));
                    img_banner.addBannerLifecycleObserver(TeacherLotsMsgActivity.this);//添加生命周期观察者
                    // Passing false means the indicator view stays where the layout placed it
                    // rather than being attached inside the banner.
                    img_banner.setIndicator(indicators, false);
                    img_banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    img_banner.setIndicatorSelectedColor(Color.WHITE);
                    img_banner.setIndicatorNormalColor(Common.getColor(R.color.black));
                    // Name and the three prices all come from getAuctionInfo(); prices are printed
                    // after a yuan sign exactly as the server sends them.
                    tv_pai_name.setText(mLotsMsgBean.getAuctionInfo().getName());
                    tv_qipai.setText("¥" + mLotsMsgBean.getAuctionInfo().getStartPrice());
                    tv_liuyishou.setText("¥" + mLotsMsgBean.getAuctionInfo().getMarkUp());
                    tv_baozhengjin.setText("¥" + mLotsMsgBean.getAuctionInfo().getSurety());
                    // Only statuses 1 to 6 change the bottom area. Any other value leaves the
                    // price label, button, time text and status image at their layout defaults,
                    // with only the banner, name and prices filled.
                    int status = mLotsMsgBean.getAuctionInfo().getStatus();
                    if (status == 3) {      //竞拍未开始
                        tv_status.setText("起拍价");
                        tv_money.setText(mLotsMsgBean.getAuctionInfo().getStartPrice());
                        // A lot that has not started hides the bid button and puts the start time
                        // in tv_1, with tv_2 as its suffix.
                        img_button.setVisibility(View.GONE);
                        tv_chujia.setText("即将开拍");
                        img_zhuangtai.setBackgroundResource(R.mipmap.details_begin);
                        tv_1.setText(mLotsMsgBean.getAuctionInfo().getStartTime());
                        tv_2.setText("开拍");
                        tv_3.setVisibility(View.GONE);
                    } else if (status == 4) {  //进行中
                        tv_status.setText("当前价");
                        tv_chujia.setText("出价");
                        img_zhuangtai.setBackgroundResource(R.mipmap.details_auction);
                        // With zero offers the current price falls back to the start price; after
                        // any offer it shows offerPrice.
                        if (mLotsMsgBean.getAuctionInfo().getOfferNum() > 0) {
                            tv_money.setText(mLotsMsgBean.getAuctionInfo().getOfferPrice());
                        } else {
                            tv_money.setText(mLotsMsgBean.getAuctionInfo().getStartPrice());
                        }
                        // tv_1 holds the offer count here, while statuses 1, 2 and 3 put the start
                        // time in it.
                        tv_1.setText("" + mLotsMsgBean.getAuctionInfo().getOfferNum());
                        String endTime = mLotsMsgBean.getAuctionInfo().getEndTime();
                        if (IsNull.isNullOrEmpty(endTime)) {
                            // The remaining time is computed only when the IsNull check on endTime
                            // passes. The current time is formatted in the same pattern as the
                            // server's time strings so DateUtils can compare the two.
                            String currentTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            int minutes = 0;
                            try {
                                // The result is cast to int and used as whole minutes until the
                                // end; on a parse failure minutes stays 0.
                                minutes = (int) DateUtils.daysBetween(currentTime, endTime);  //总共分钟数
                                LogUtils.e("总分钟数==========" + minutes);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Minutes split into hours and leftover minutes, then the hours split
                            // into days and leftover hours. For 130 minutes: 130 / 60 gives 2 rem
                            // 10, then 2 / 24 gives 0 rem 2, so s1 is "0", s2 is "2" and "2小时" is
                            // shown.
                            BigDecimal bignum1 = new BigDecimal(minutes);
                            BigDecimal bignum2 = new BigDecimal(60);
                            if (IsNull.isNullOrEmpty(bignum1)) {
                                BigDecimal[] results = bignum1.divideAndRemainder(bignum2);
                                LogUtils.e("整除结果为：=========" + results[0] + "余数为============" + results[1]);
                                BigDecimal num = results[0];//小时
                                BigDecimal num1 = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(num)) {
                                    BigDecimal[] results1 = num.divideAndRemainder(num1);
                                    BigDecimal integer1 = results1[0];//天
                                    BigDecimal integer2 = results1[1];
                                    String s1 = integer1.toString();
                                    String s2 = integer2.toString();
                                    LogUtils.e("s1====" + s1);
                                    LogUtils.e("s2====" + s2);
                                    // Minutes are shown only when both days and leftover hours are
                                    // 0. With 0 days the leftover hours are shown. Otherwise only
                                    // whole days are shown, so 1500 minutes displays "1天".
                                    if (s1.equals("0") && s2.equals("0")) {
                                        BigDecimal leftMinutes = results[1];
                                        LogUtils.e("ssss=========" + leftMinutes.toString());
                                        // BigDecimal division truncates toward zero, so an end
                                        // time already past gives a negative remainder. For -30
                                        // minutes: 0 rem -30, then 0 days rem 0, and this branch
                                        // shows "0分钟" instead of a negative count.
                                        if (leftMinutes.toString().contains("-")) {
                                            tv_3.setText("0分钟");
                                        } else {
                                            tv_3.setText(results[1] + "分钟");
                                        }
                                    } else if (s1.equals("0") && !s2.contains("-")) {
                                        tv_3.setText(s2 + "小时");
                                    } else {
                                        tv_3.setText(s1 + "天");
                                    }
                                }
                            }
                        }
                    } else if (status == 5 || status == 6) { //成交价
                        // Closed lots always show offerPrice as the final price, unlike status 4,
                        // which falls back to the start price when there are no offers.
                        tv_status.setText("成交价");
                        img_button.setVisibility(View.GONE);
                        tv_money.setText(mLotsMsgBean.getAuctionInfo().getOfferPrice());
                        tv_chujia.setText("已截拍");
                        ll_pay.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                        ll_pay.setEnabled(false);
                        img_zhuangtai.setBackgroundResource(R.mipmap.details_end);
                        tv_1.setText(mLotsMsgBean.getAuctionInfo().getOfferNum() + "");
                        tv_2.setText("次出价 · 已截拍");
                        tv_3.setVisibility(View.GONE);
                    } else if (status == 2 || status == 1) {  //审核中或审核不通过
                        tv_status.setText("起拍价");
                        ll_pay.setVisibility(View.VISIBLE);
                        img_button.setVisibility(View.GONE);
                        tv_money.setText(mLotsMsgBean.getAuctionInfo().getStartPrice());
                        // Both review states disable the pay area, but only a failed review
                        // (status 2) swaps in the grey background; status 1 keeps the layout's
                        // background.
                        if (status == 1) {
                            tv_chujia.setText("审核中");
                        } else {
                            tv_chujia.setText("审核失败");
                            ll_pay.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                        }
                        ll_pay.setEnabled(false);
                        img_zhuangtai.setBackgroundResource(R.mipmap.details_begin);
                        tv_1.setText(mLotsMsgBean.getAuctionInfo().getStartTime());
                        tv_2.setText("开拍");
                        tv_3.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rl_more)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_more:        //更多
                // BidRecondActivity receives the lot id under the key "Id", not the "lotsId" key
                // that this screen reads.
                mIntent = new Intent(mContext, BidRecondActivity.class);
                mIntent.putExtra("Id", lotsId); //专场id
                startActivityForResult(mIntent, 100);
                break;
        }
    }

    //专场出价记录
    public void ReceiveInvitationList() {
        BaseParams mBaseParams = new BaseParams();
        // Always requests page 1 with a page size of 5, so this screen only previews the first
        // page of bids; the rest are reached through rl_more.
        mBaseParams.put("pageIndex", "1");
        mBaseParams.put("pageSize", "5");//每页条数
        mBaseParams.put("auctionId", lotsId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionOfferRecord", mBaseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String str = response.body().getData();
                String decrypt = AESUtils.decrypt(str);
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    OfferBean mBidRecondBean = GsonUtil.GsonToBean(decrypt, OfferBean.class);
                    if (IsNull.isNullOrEmpty(mBidRecondBean)) {
                        List<OfferBean.RecordListBean> list = mBidRecondBean.getRecordList();//结果数组
                        if (IsNull.isNotEmpty(list)) {
                            answerAdapter.setNewData(list);
                            rl_more.setVisibility(View.VISIBLE);
                        } else {
                            // setNewData is still called with the empty or null list before the
                            // empty view with its placeholder image and text is installed, and the
                            // more row is hidden.
                            answerAdapter.setNewData(list);
                            RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                            emptyView.setEmptyImage(R.mipmap.default_empty);
                            emptyView.setEmptyContent("暂无出价记录");
                            answerAdapter.setEmptyView(emptyView);
                            rl_more.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
