/*
 * Runs a two-pane home screen: a home pane inside the pull-to-refresh layout (category grid, a
 * short teacher list, product or auction cards, and three camp lists) and a moments pane of
 * teacher posts with likes, comments and sharing. initView builds the adapters, and then initData,
 * and each later return to visibility through onHiddenChanged, fire the same set of POST requests.
 * Most responses are AES-decrypted, parsed with Gson and pushed into their adapter. The inherited
 * pageNum is one counter shared by the product, auction and camp requests, while momentPageNum
 * pages the moments list on its own. Every detail screen is opened with request code 100, and any
 * RESULT_OK that comes back reloads the moments list from page 1.
 */
package com.dorvinia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ChooseFieldBean;
import com.dorvinia.bean.ConsultBean;
import com.dorvinia.bean.GoodsListBean;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.LostListBean;
import com.dorvinia.bean.TeacherMontentBean;
import com.dorvinia.bean.ThreeFragmentBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.AllConsultingActivity;
import com.dorvinia.ui.CampListActivity;
import com.dorvinia.ui.DynamicEvalutionActivity;
import com.dorvinia.ui.DynamicMsgActivity;
import com.dorvinia.ui.GroupActivity;
import com.dorvinia.ui.LonghairActivity;
import com.dorvinia.ui.LotsMsgActivity;
import com.dorvinia.ui.MainActivity;
import com.dorvinia.ui.MyHomeWorkActivity;
import com.dorvinia.ui.OneHandLotsActivity;
import com.dorvinia.ui.OpeningActivity;
import com.dorvinia.ui.OrdinaryMsgActivity;
import com.dorvinia.ui.OriginalShopActivity;
import com.dorvinia.ui.PublishedActivity;
import com.dorvinia.ui.SerchActivity;
import com.dorvinia.ui.ShopMsgActivity;
import com.dorvinia.ui.TrainingMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.imagewatcher.ImagePreview;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirstFragment extends BaseFragment {

    /**
     * Category grid fed by getField. getData hides it when the server's display flag is "0".
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * One view shared by answerAdapter and shopAdapter. Each of them sets its own layout manager
     * and adapter on it, so the one that ran last decides what the view shows.
     */
    @BindView(R.id.mRecyclerView_lots)
    RecyclerView mRecyclerView_lots;
    /**
     * Moments list inside the ll_l2 pane, driven by dynamicAdapter and getPlList.
     */
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    /**
     * Short teacher list, filled with one page of three entries by the no-argument
     * ConsultingTeacher.
     */
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    /**
     * Horizontal camp list filled by ConsultingTeacher(""), shown and hidden together with the
     * rl_l1 header.
     */
    @BindView(R.id.mRecyclerView_teachers)
    RecyclerView mRecyclerView_teachers;
    /**
     * Group-buy list filled by ConsultingTeacher("1"), shown and hidden together with rl_l2.
     */
    @BindView(R.id.mRecyclerView_pintuan)
    RecyclerView mRecyclerView_pintuan;
    /**
     * Training-camp list filled by ConsultingTeacher("2"), shown and hidden together with rl_l3.
     */
    @BindView(R.id.mRecyclerView_xunlianying)
    RecyclerView mRecyclerView_xunlianying;
    /**
     * Home tab label. It is drawn at size 20 in the text colour when active and at 16 in the hint
     * colour when not.
     */
    @BindView(R.id.tv_shouye)
    TextView tv_shouye;
    /**
     * Moments tab label, styled the same way as tv_shouye but in the opposite state.
     */
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Underline under the home tab. It is visible only while the home pane is active.
     */
    @BindView(R.id.view_1)
    View view_1;
    /**
     * Underline under the moments tab. It is visible only while the moments pane is active.
     */
    @BindView(R.id.view_2)
    View view_2;
    /**
     * Auction section container. SearchPage shows it when a page has records and hides it when the
     * first page comes back empty.
     */
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    /**
     * Moments pane. It is made visible in place of the refresh layout when the moments tab is
     * chosen.
     */
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    /**
     * Header of the first camp section. Tapping it opens OpeningActivity, and it is hidden
     * whenever its list comes back empty.
     */
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    /**
     * Header of the group-buy section. It opens GroupActivity and hides with an empty list.
     */
    @BindView(R.id.rl_l2)
    RelativeLayout rl_l2;
    /**
     * Header of the training-camp section. It opens CampListActivity and hides with an empty list.
     */
    @BindView(R.id.rl_l3)
    RelativeLayout rl_l3;
    /**
     * Wraps the home pane. Hiding it hides that whole pane, and every paged loader stops its
     * refresh and load-more indicators after a response or an error.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Category grid adapter. A row tap opens AllConsultingActivity with that category's id.
     */
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    /**
     * Moments adapter. Its rows carry nested image lists, a teacher correction block, and like,
     * comment and share actions.
     */
    private CommonRecyclerAdapter<TeacherMontentBean.RecordListBean> dynamicAdapter;
    /**
     * Auction lot adapter. Its rows show either a start time or a countdown, depending on the lot
     * status.
     */
    private CommonRecyclerAdapter<LostListBean.RecordListBean> answerAdapter;
    /**
     * Teacher list adapter. It is replaced wholesale on each ConsultingTeacher() response.
     */
    private CommonRecyclerAdapter<ConsultBean.RecordListBean> teacherAdapter;
    /**
     * Product card adapter. It is paged through shopPage.
     */
    private CommonRecyclerAdapter<GoodsListBean.RecordListBean> shopAdapter;
    /**
     * Most recent auction page from SearchPage. It is overwritten on every response, not
     * accumulated.
     */
    private List<LostListBean.RecordListBean> allData;
    /**
     * Camp adapter for the "" type. A row opens a different detail screen depending on the
     * record's type.
     */
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> teacherAdapters;
    /**
     * Group-buy adapter for type "1".
     */
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> pintuanAdapter;
    /**
     * Training-camp adapter for type "2".
     */
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> xunlianAdapter;
    /**
     * Message code that mHandler reacts to by reloading the moments list.
     */
    private static final int GO_GUIDE = 1001;
    private static final long SPLASH_DELAY_MILLIS = 500;
    /**
     * Page index for getPlList. It starts at 1, is set back to 1 before every full reload, and
     * only advances when a page is accepted.
     */
    private int momentPageNum = 1;
    /**
     * Constructed with the thread's current looper, so its messages are handled on the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On GO_GUIDE, reloads the moments list from page 1. Every message, whatever its code,
            // is then passed to the base handler.
            if (msg.what == GO_GUIDE) {
                momentPageNum = 1;
                getPlList();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayoutContent() {
        // Layout that ButterKnife binds the annotated views against.
        return R.layout.fragment_first;
    }

    /**
     * Most recent product page from shopPage. It is overwritten on every response.
     */
    private List<GoodsListBean.RecordListBean> allData1;

    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        // The base class setup runs before any adapter is attached to the bound views.
        super.initView(savedInstanceState, v);
        // Each adapter must exist before its request's response arrives, because every success
        // callback calls setNewData on the adapter without a null check.
        initAdapter();
        teacherAdapter();
        dynamicAdapter();
        // Fixed header over the card section. shopAdapter below makes product cards the content of
        // that section.
        tv_name.setText("艺术商品");
        // Binds mRecyclerView_lots and the refresh listeners to product paging, so pull-to-refresh
        // and load-more call shopPage.
        shopAdapter();
        teacherAdapters();
        pintuanAdapter();
        xunlianAdapter();
    }

    /**
     * One click handler for the publish and homework buttons, both tabs, search, the shop and lots
     * entries, the consulting links and the three camp headers, dispatched by view id.
     */
    @OnClick({R.id.img_published, R.id.img_zuoye, R.id.ll_dongtai, R.id.ll_shouye, R.id.ll_zixun, R.id.tv_more, R.id.ll_serch, R.id.ll_shop, R.id.ll_zhipai, R.id.rl_l1, R.id.rl_l2, R.id.rl_l3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_published:
                // Launched with request code 100, so a RESULT_OK from publishing reloads the
                // moments list through onActivityResult.
                mIntent = new Intent(mContext, PublishedActivity.class);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.img_zuoye:
                startActivity(MyHomeWorkActivity.class);
                break;
            // Switches to the moments pane: restyles both tabs, swaps the underlines, hides the
            // home pane and reloads moments from page 1.
            case R.id.ll_dongtai:
                tv_dongtai.setTextColor(Common.getColor(R.color.textcolor));//设置文字颜色
                tv_dongtai.setTextSize(20);
                view_2.setVisibility(View.VISIBLE);
                tv_shouye.setTextColor(Common.getColor(R.color.hintcolor));//设置文字颜色
                tv_shouye.setTextSize(16);
                view_1.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                ll_l2.setVisibility(View.VISIBLE);
                momentPageNum = 1;
                getPlList();
                break;
            // Switches back to the home pane by restyling and swapping visibility only. Nothing is
            // reloaded here, so the home lists keep their current data.
            case R.id.ll_shouye:
                tv_shouye.setTextColor(Common.getColor(R.color.textcolor));//设置文字颜色
                tv_shouye.setTextSize(20);
                view_1.setVisibility(View.VISIBLE);
                tv_dongtai.setTextColor(Common.getColor(R.color.hintcolor));//设置文字颜色
                tv_dongtai.setTextSize(16);
                view_2.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                ll_l2.setVisibility(View.GONE);
                break;

            case R.id.ll_serch:
                startActivity(SerchActivity.class);
                break;

            case R.id.ll_shop:
                startActivity(OriginalShopActivity.class);
                break;

            case R.id.ll_zhipai:
                startActivity(OneHandLotsActivity.class);
                break;

            case R.id.tv_more:
            // Both ids fall through to the same call. The cast requires the hosting activity to be
            // MainActivity, and any other host throws ClassCastException.
            case R.id.ll_zixun:
                ((MainActivity) getActivity()).show(1);
                break;

            // Each camp header opens the full list screen for its section.
            case R.id.rl_l1:
                startActivity(OpeningActivity.class);
                break;
            case R.id.rl_l2:
                startActivity(GroupActivity.class);
                break;
            case R.id.rl_l3:
                startActivity(CampListActivity.class);
                break;
        }
    }

    //拍品列表
    private void answerAdapter() {
        // Binds one auction lot per row: cover, teacher avatar and name, follow state, and either
        // a not-started view (status 3) or a live countdown view (status 4).
        answerAdapter = new CommonRecyclerAdapter<LostListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, LostListBean.RecordListBean item) {
                ImageView img_back = holder.getView(R.id.img_back);
                ImageView img_head = holder.getView(R.id.img_head);
                // The avatar is loaded as a circle, and the cover below goes through the grayscale
                // helper with the argument 8.
                GlideUtil.loadCircleImage(item.getLogo(), img_head);

                //显示拍品状态
                ImageView img_1 = holder.getView(R.id.img_1);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_chuizi = holder.getView(R.id.tv_chuizi);
                TextView tv_meichuizi = holder.getView(R.id.tv_meichuizi);
                GlideUtil.loadHeadGrayscaleImage(img_back, item.getMainImg(), 8);

                ImageView img_attention = holder.getView(R.id.img_attention);//是否关注老师
                // Both branches set the icon, so a recycled row never keeps the previous lot's
                // follow state.
                if (item.isFollow()) {
                    img_attention.setBackgroundResource(R.mipmap.auction_list_focus_pre);//已关注
                } else {
                    img_attention.setBackgroundResource(R.mipmap.auction_list_focus_nor);
                }

                // Names are run through Html.fromHtml, so markup in teacher or lot names is
                // rendered rather than shown as tags.
                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));

                // Only statuses 3 and 4 change the status, price and countdown views.
                int status = item.getStatus();
                // Status 3 hides the countdown icon and tv_1, shows the start time followed by 开拍,
                // and shows the start price with its label.
                if (status == 3) {
                    img_1.setVisibility(View.GONE);
                    tv_1.setVisibility(View.GONE);
                    tv_2.setText(item.getStartTime());//开拍时间
                    tv_3.setText("开拍");
                    tv_status.setText("起拍价");
                    tv_price.setText(item.getStartPrice());
                    tv_chuizi.setVisibility(View.GONE);
                    tv_meichuizi.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    img_1.setVisibility(View.VISIBLE);
                    tv_1.setVisibility(View.VISIBLE);
                    //倒计时
                    //拍品结束时间
                    String endTime = item.getEndTime();
                    int offerNum = item.getOfferNum();
                    // The countdown is computed only when IsNull.isNullOrEmpty(endTime) returns
                    // true. Otherwise tv_2 is left as it is, while the price lines below are still
                    // set.
                    if (IsNull.isNullOrEmpty(endTime)) {
                        //当前系统时间
                        String nowtime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        // If parsing throws ParseException, s stays 0, and the arithmetic below
                        // runs on zero.
                        int s = 0;
                        try {
                            s = (int) DateUtils.daysBetween(nowtime, endTime);
                            LogUtils.e("总秒数==========" + s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // s is split twice: b2 holds s ÷ 60 and its remainder, then b3 holds that
                        // quotient ÷ 24 and its remainder. For s = 3000, b2 is {50, 0} and b3 is
                        // {2, 2}, so s1 = "2" and s2 = "2".
                        BigDecimal b = new BigDecimal(s);
                        BigDecimal dd = new BigDecimal(60);
                        if (IsNull.isNullOrEmpty(b)) {
                            BigDecimal[] b2 = b.divideAndRemainder(dd);
                            LogUtils.e("整除结果为：=========" + b2[0] + "余数为============" + b2[1]);
                            BigDecimal z1 = b2[0];

                            BigDecimal cc = new BigDecimal(24);
                            if (IsNull.isNullOrEmpty(z1)) {
                                BigDecimal[] b3 = z1.divideAndRemainder(cc);
                                BigDecimal z2 = b3[0];//天
                                BigDecimal z3 = b3[1];//时
                                String s1 = z2.toString();
                                String s2 = z3.toString();
                                LogUtils.e("s1====" + s1);
                                LogUtils.e("s2====" + s2);
                                // The short clock form is used when the second split's quotient is
                                // zero (first quotient under 24) or when s is negative. Otherwise
                                // the row shows the whole-unit count s1.
                                if (s1.equals("0") || s < 0) {
                                    // A negative s means the end time has passed, so the
                                    // countdown shows "00:00:00". With s = -30, s1 is "0" and the
                                    // remainder is "-30", which lands here.
                                    if (s < 0) {
                                        tv_2.setText("00:00:00" + " · " + offerNum);//倒计时
                                    } else {
                                        // c is the first quotient. "0" shows the remainder alone,
                                        // 10 or more shows "c:remainder", and anything else pads c
                                        // with one zero. For s = 125, b2 is {2, 5}, so the text is
                                        // "02:5 · n"; the remainder itself is never padded.
                                        String c = b2[0].toString();
                                        if (c.equals("0")) {
                                            tv_2.setText(b2[1] + " · " + offerNum);//倒计时
                                        } else if (Integer.parseInt(c) >= 10) {
                                            tv_2.setText(c + ":" + b2[1] + " · " + offerNum);//倒计时
                                        } else {
                                            tv_2.setText("0" + c + ":" + b2[1] + " · " + offerNum);//倒计时
                                        }
                                    }
                                } else {
                                    // For s = 3000, s1 is "2", so the row reads "距结束2天 · n", where
                                    // n is the offer count.
                                    tv_2.setText("距结束" + s1 + "天" + " · " + offerNum);//倒计时
                                }
                            }
                        }
                    }
                    // These live-auction lines are set for every status-4 row, whether or not the
                    // countdown branch ran.
                    tv_3.setVisibility(View.VISIBLE);
                    tv_status.setText("当前价");
                    tv_price.setText(item.getOfferPrice());//当前价
                    tv_chuizi.setVisibility(View.VISIBLE);
                    tv_chuizi.setText("出价");
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_second_type;
            }
        };
        // Puts the lot list on the same view shopAdapter uses, with the layout argument 1.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_lots, 1);
        mRecyclerView_lots.setAdapter(answerAdapter);
        // A tap opens the lot detail screen with the id passed as a string under "lotsId", using
        // request code 100.
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LostListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, LostListBean.RecordListBean item) {
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                mIntent.putExtra("lotsId", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
        //刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });
    }

    //商品
    private void shopAdapter() {
        // Binds one product card: grayscale cover, teacher avatar and name, collected state, name
        // and current price.
        shopAdapter = new CommonRecyclerAdapter<GoodsListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, GoodsListBean.RecordListBean item) {
                ImageView img_back = holder.getView(R.id.img_back);
                GlideUtil.loadHeadGrayscaleImage(img_back, item.getMainImg(), 8);

                ImageView img_attention = holder.getView(R.id.img_attention);//是否收藏
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getTeacherLogo(), img_head);
                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));
                // Both branches set the icon, so a recycled card always matches this item's
                // collected flag.
                if (item.isIsCollected()) {
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_pre);//已收藏
                } else {
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_nor);
                }

                holder.setText(R.id.tv_name, item.getName());
                // The price is shown exactly as getCurrentPrice returns it, with ¥ in front.
                holder.setText(R.id.tv_price, "¥" + item.getCurrentPrice());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_serch_goods;
            }
        };
        // Switches mRecyclerView_lots to a grid with the arguments 2 and 1, replacing whatever
        // adapter was there.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView_lots, 2, 1);
        mRecyclerView_lots.setAdapter(shopAdapter);
        // A tap opens the product detail screen, passing goodsId under the key "bizId".
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GoodsListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GoodsListBean.RecordListBean item) {
                mIntent = new Intent(mContext, ShopMsgActivity.class);
                mIntent.putExtra("bizId", "" + item.getGoodsId());
                startActivityForResult(mIntent, 100);
            }
        });
        // The same refresh layout now pages products. A pull resets pageNum to 1, and a load-more
        // asks shopPage for the next page.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            shopPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            shopPage();
        });
    }

    //老师动态
    private void dynamicAdapter() {
        // Binds one moment: author avatar, name and time, title, up to three post images, an
        // optional teacher correction block, counts, and the like, comment and share actions.
        dynamicAdapter = new CommonRecyclerAdapter<TeacherMontentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, TeacherMontentBean.RecordListBean item) {
                LinearLayout ll_evaluation = holder.getView(R.id.ll_evaluation);//评论
                LinearLayout ll_share = holder.getView(R.id.ll_share);//分享
                RecyclerView mRecyclerView_img = holder.getView(R.id.mRecyclerView_img);
                LinearLayout ll_dianzan = holder.getView(R.id.ll_dianzan);//点赞

                ImageView img_zhuangtai = holder.getView(R.id.img_zhuangtai);
                // The status and lock icons are hidden on every bind and never shown by this
                // adapter.
                img_zhuangtai.setVisibility(View.GONE);
                ImageView img_bootm_1 = holder.getView(R.id.img_bootm_1);
                ImageView img_bootm_2 = holder.getView(R.id.img_bootm_2);
                ImageView img_bootm_3 = holder.getView(R.id.img_bootm_3);
                ImageView img_suo = holder.getView(R.id.img_suo);
                img_suo.setVisibility(View.GONE);
                ImageView img_user_head = holder.getView(R.id.img_user_head);//个人头像
                GlideUtil.loadCircleImage(item.getPersionImg(), img_user_head);
                holder.setText(R.id.tv_user_name, item.getName());
                holder.setText(R.id.tv_user_homeworkTime, item.getCreateTime());

                holder.setText(R.id.tv_msg, item.getTitle());
                //图片
                String content = item.getContent();
                if (IsNull.isNullOrEmpty(content)) {
                    // A URL containing a comma would be split in two, because the split is on
                    // every comma.
                    List<String> imgList = Arrays.asList(content.split(","));
                    LogUtils.e("imgListSize===" + imgList.size());
                    CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
                        @Override
                        protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, String item) {
                            ImageView img_view = holder.getView(R.id.im_pic);
                            TextView tv_number = holder.getView(R.id.tv_number);
                            GlideUtil.loadGrayscaleImage(img_view, item, 8);
                            // Only lists longer than three mark the third cell, at index 2, with
                            // the total. For five URLs, cells 0 to 2 are shown and cell 2 reads
                            // "共5张".
                            if (imgList.size() > 3) {
                                if (RecyclerViewHolder == 2) {
                                    tv_number.setVisibility(View.VISIBLE);
                                    tv_number.setText("共" + imgList.size() + "张");
                                }
                            } else {
                                tv_number.setVisibility(View.GONE);
                            }
                            img_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Every index from the tapped cell's on maps to the tapped
                                    // thumbnail, so the preview opens at the tapped cell's index,
                                    // here passed in the int parameter named RecyclerViewHolder,
                                    // over the full URL list.
                                    SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                                    // The preview is built from mContext cast to FragmentActivity,
                                    // so the host must be one.
                                    ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                                    for (int i = RecyclerViewHolder; i < imgList.size(); i++) {
                                        imageViewSparseArray.put(i, img_view);
                                    }
                                    // URIs are built from all URLs, including the ones beyond the
                                    // three shown cells, so the preview can page through the whole
                                    // set.
                                    List<Uri> uriLst = new ArrayList<>();

                                    for (int i = 0; i < imgList.size(); i++) {
                                        uriLst.add(Uri.parse(imgList.get(i)));
                                    }
                                    imagePreview.show(imageViewSparseArray.get(RecyclerViewHolder), imageViewSparseArray, uriLst);
                                }
                            });
                        }

                        @Override
                        public int setLayoutId(int layoutId) {
                            return R.layout.item_first_turpice;
                        }
                    };
                    RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_img, 3);
                    mRecyclerView_img.setAdapter(adapter);
                    // The nested list is capped at the first three URLs. A shorter list is passed
                    // through unchanged.
                    if (imgList.size() > 3) {
                        List<String> imgList1 = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            imgList1.add(imgList.get(i));
                        }
                        adapter.setNewData(imgList1);
                    } else {
                        adapter.setNewData(imgList);
                    }
                }
                // The correction block is shown only when IsNull.isNullOrEmpty(teacherId) returns
                // true, and is hidden otherwise.
                String teacherId = item.getTeacherId();

                LinearLayout ll_teacher = holder.getView(R.id.ll_teacher);//老师

                if (IsNull.isNullOrEmpty(teacherId)) {
                    ll_teacher.setVisibility(View.VISIBLE);
                    ImageView img_teacher_head = holder.getView(R.id.img_teacher_head);
                    GlideUtil.loadCircleImage(item.getTeacherImg(), img_teacher_head);
                    holder.setText(R.id.tv_teacher_name, item.getTeacherName());
                    holder.setText(R.id.tv_teacher_homeworkTime, item.getCorrectTime());

                    TextView tv_teacher_msg = holder.getView(R.id.tv_teacher_msg);
                    TextView tv_shichang = holder.getView(R.id.tv_shichang);
                    LinearLayout ll_teacher_voice = holder.getView(R.id.ll_teacher_voice);
                    // A correctType of "1" shows the written title. Any other value shows the
                    // voice row with its duration. getCorrectType must not be null here, because
                    // equals is called on it.
                    if (item.getCorrectType().equals("1")) {
                        tv_teacher_msg.setVisibility(View.VISIBLE);
                        ll_teacher_voice.setVisibility(View.GONE);
                        tv_teacher_msg.setText(item.getCorrectTitle());
                    } else {
                        tv_teacher_msg.setVisibility(View.GONE);
                        ll_teacher_voice.setVisibility(View.VISIBLE);
                        tv_shichang.setText(item.getCorrectVoiceDuration());
                    }

                    //老师图片
                    String correctContent = item.getCorrectContent();
                    RecyclerView mRecyclerView_teacher_img = holder.getView(R.id.mRecyclerView_teacher_img);
                    if (IsNull.isNullOrEmpty(correctContent)) {
                        mRecyclerView_teacher_img.setVisibility(View.VISIBLE);
                        List<String> imgList1 = Arrays.asList(correctContent.split(","));
                        CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
                            @Override
                            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, String item) {
                                ImageView img_view = holder.getView(R.id.im_pic);
                                TextView tv_number = holder.getView(R.id.tv_number);
                                GlideUtil.loadGrayscaleImage(img_view, item, 8);
                                if (imgList1.size() > 3) {
                                    if (RecyclerViewHolder == 2) {
                                        tv_number.setVisibility(View.VISIBLE);
                                        tv_number.setText("共" + imgList1.size() + "张");
                                    }
                                } else {
                                    tv_number.setVisibility(View.GONE);
                                }
                                img_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                                        ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                                        for (int i = RecyclerViewHolder; i < imgList1.size(); i++) {
                                            imageViewSparseArray.put(i, img_view);
                                        }
                                        List<Uri> uriLst = new ArrayList<>();
                                        for (int i = 0; i < imgList1.size(); i++) {
                                            uriLst.add(Uri.parse(imgList1.get(i)));
                                        }
                                        imagePreview.show(imageViewSparseArray.get(RecyclerViewHolder), imageViewSparseArray, uriLst);
                                    }
                                });
                            }

                            @Override
                            public int setLayoutId(int layoutId) {
                                return R.layout.item_first_turpice;
                            }
                        };
                        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                        mRecyclerView_teacher_img.setAdapter(adapter);
                        // Besides the per-image preview, a row tap on a correction image opens the
                        // single-picture viewer with that URL.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                                Common.pictureViewer(mContext, item);
                            }
                        });
                        if (imgList1.size() > 3) {
                            List<String> imgList2 = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                imgList2.add(imgList1.get(i));
                            }
                            adapter.setNewData(imgList2);
                        } else {
                            adapter.setNewData(imgList1);
                        }
                        // A finger-up seen by this listener opens the moment's detail screen with
                        // request code 100.
                        mRecyclerView_teacher_img.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == motionEvent.ACTION_UP) {
                                    mIntent = new Intent(mContext, DynamicMsgActivity.class);
                                    mIntent.putExtra("Id", "" + item.getId());
                                    startActivityForResult(mIntent, 100);
                                }
                                // Returning true marks every event this listener receives as
                                // consumed.
                                return true;
                            }
                        });
                    } else {
                        mRecyclerView_teacher_img.setVisibility(View.GONE);
                    }
                } else {
                    ll_teacher.setVisibility(View.GONE);
                }

                // Counts are written as plain integers, because the like toggle below parses
                // tv_starNum back into a number.
                TextView tv_evaluateNum = holder.getView(R.id.tv_evaluateNum);
                TextView tv_starNum = holder.getView(R.id.tv_starNum);
                tv_evaluateNum.setText(item.getEvaluateNum() + "");
                tv_starNum.setText(item.getStarNum() + "");
                tv_starNum.setTextColor(Common.getColor(R.color.textcolor));//设置文字颜色
                // The share and comment icons are fixed. Only the like icon depends on item state.
                img_bootm_1.setBackgroundResource(R.mipmap.news_share_lock);//分享
                img_bootm_2.setBackgroundResource(R.mipmap.news_comment);//评论

                //点击评论
                ll_evaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntent = new Intent(mContext, DynamicEvalutionActivity.class);
                        mIntent.putExtra("Id", "" + item.getId());
                        startActivityForResult(mIntent, 100);
                    }
                });

                //点击分享
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                            @Override
                            public void onsginWeixin() {
                                // "1" and "2" only choose which share target ShareFind hands the
                                // result to.
                                ShareFind("1", "" + item.getId());
                            }

                            @Override
                            public void onsginCircle() {
                                ShareFind("2", "" + item.getId());
                            }
                        });
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .asCustom(shrePopup)
                                .show();
                    }
                });

                // Each row's like reads and flips its own item's star flag.
                LogUtils.e("star===" + item.isStar());//点赞
                // Liked rows get the highlighted icon and count colour, and others get the
                // defaults. Both branches set the icon and colour, so recycled rows never show the
                // other state.
                if (item.isStar()) {
                    img_bootm_3.setBackgroundResource(R.mipmap.news_praise_pre);
                    tv_starNum.setTextColor(0xFFD79C34);//设置文字颜色
                } else {
                    img_bootm_3.setBackgroundResource(R.mipmap.news_praise);
                    tv_starNum.setTextColor(Common.getColor(R.color.textcolor));//设置文字颜色
                }

                // Flips the item's flag and updates the row at once, then sends the matching
                // status. The count is read back from tv_starNum: unliking 4 shows 3, a count
                // already at 0 stays 0, and liking 4 shows 5.
                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isStar()) {
                            item.setStar(false);
                            int startNum = Integer.valueOf(tv_starNum.getText().toString().trim());
                            if (startNum > 0) {
                                tv_starNum.setText((startNum - 1) + "");
                            } else {
                                tv_starNum.setText("0");
                            }
                            img_bootm_3.setBackgroundResource(R.mipmap.news_praise);
                            tv_starNum.setTextColor(Common.getColor(R.color.textcolor));//设置文字颜色
                            //取消收藏
                            courseCollection("0", "" + item.getId());
                        } else {
                            item.setStar(true);
                            int startNum = Integer.valueOf(tv_starNum.getText().toString().trim());
                            tv_starNum.setText((startNum + 1) + "");
                            img_bootm_3.setBackgroundResource(R.mipmap.news_praise_pre);
                            tv_starNum.setTextColor(0xFFD79C34);//设置文字颜色
                            // Status "1" records a like and "0" removes it, for the same moment
                            // id.
                            courseCollection("1", "" + item.getId());
                        }
                    }
                });
                // A finger-up on the post image list opens the moment's detail screen, the same
                // screen as a tap on the row.
                mRecyclerView_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == motionEvent.ACTION_UP) {
                            mIntent = new Intent(mContext, DynamicMsgActivity.class);
                            mIntent.putExtra("Id", "" + item.getId());
                            startActivityForResult(mIntent, 100);
                        }
                        return true;
                    }
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_first_dongtai;
            }
        };
        // The moments adapter goes on mRecyclerView1, inside the moments pane, separate from
        // mRecyclerView_lots.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView1, 1);
        mRecyclerView1.setAdapter(dynamicAdapter);
        // A row tap opens the moment detail with the id under "Id", using request code 100.
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherMontentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherMontentBean.RecordListBean item) {
                mIntent = new Intent(mContext, DynamicMsgActivity.class);
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });

    }

    //艺术名录
    private void teacherAdapter() {
        // Binds one teacher: circular logo, name, specialties, follower text and consult text.
        teacherAdapter = new CommonRecyclerAdapter<ConsultBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, ConsultBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());
                String goodatLabel = item.getGoodatLabel();
                // Commas in the specialty list are shown as "、". "a,b" becomes "擅长：a、b". The label
                // is set only when the guard returns true.
                if (IsNull.isNullOrEmpty(goodatLabel)) {
                    holder.setText(R.id.tv_goodatLabel, "擅长：" + goodatLabel.replace(",", "、"));
                }
                holder.setText(R.id.tv_fensi, item.getFollowStr());
                holder.setText(R.id.tv_zixun, item.getConsultStr());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_member;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, 1);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
        // Nested scrolling is turned off and focus is refused, so the list scrolls with its parent
        // and does not pull focus on load.
        mRecyclerView_teacher.setNestedScrollingEnabled(false);
        mRecyclerView_teacher.setFocusable(false);
        // A tap opens the teacher page with the id under "teacherId".
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ConsultBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ConsultBean.RecordListBean item) {
                mIntent = new Intent(mContext, LonghairActivity.class);
                mIntent.putExtra("teacherId", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    private void initAdapter() {
        // Binds each category as a circular logo with its name.
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, ChooseFieldBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_lable;
            }
        };
        // Grid with the arguments 4 and 1. It scrolls with the parent and does not take focus.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 4, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
        mRecyclerView.setFocusable(false);
        // A tap opens the consulting list filtered by this category, passing its id as "parentId".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean item) {
                mIntent = new Intent(mContext, AllConsultingActivity.class);
                mIntent.putExtra("parentId", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload. Hiding the fragment does nothing extra.
        if (!hidden) {
            // getData may chain into getField, and ConsultingTeacher refills the teacher list.
            getData();
            ConsultingTeacher();
            // pageNum is one counter shared by the shop, auction and camp requests. The three camp
            // calls below run right after this reset, before any response can advance it, so they
            // also request page 1.
            pageNum = 1;
            shopPage();
            ConsultingTeacher("");
            ConsultingTeacher("1");
            ConsultingTeacher("2");
        }
    }


    @Override
    protected void initData() {
        // The first load runs the same request sequence that onHiddenChanged repeats on each
        // return to visibility.
        super.initData();
        getData();
        ConsultingTeacher();
        pageNum = 1;
        shopPage();
        ConsultingTeacher("");
        ConsultingTeacher("1");
        ConsultingTeacher("2");

    }

    @Override
    public void getData() {
        // The grid is made visible before the request, so if the request fails it stays visible
        // with whatever data it had.
        mRecyclerView.setVisibility(View.VISIBLE);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/user/getDisplay", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload arrives as an encrypted string and is decrypted before any parsing.
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    String display = GsonUtil.GsonToBean(s, LoginBean.class).getDisplay();
                    // A display value of "0" hides the category grid. Any other value shows it and
                    // loads the categories. display must not be null here.
                    if (display.equals("0")) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        getField();
                    }
                }
            }
        });
    }

    public void getField() {
        // Fetches every category and fills the grid. It is reached here only after getData sees a
        // display value other than "0".
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    List<ChooseFieldBean> mlist = GsonUtil.jsonToList(s, ChooseFieldBean.class);
                    // An empty category list leaves the grid's current rows in place.
                    if (IsNull.isNotEmpty(mlist)) {
                        mAdapter.setNewData(mlist);
                    }
                }
            }
        });
    }

    /**
     * Requests page 1 with size 3 and empty field and organisation filters, so the home screen
     * shows at most the three entries the server returns.
     */
    public void ConsultingTeacher() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", "1");
        params.put("pageSize", "3");
        params.put("fieldId", "");
        params.put("orgId", "");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/consulting", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    List<ConsultBean.RecordListBean> recordList = GsonUtil.GsonToBean(s, ConsultBean.class).getRecordList();
                    // The response replaces the list every time. There is no paging on this list.
                    teacherAdapter.setNewData(recordList);
                }
            }
        });
    }

    /**
     * Loads the auction page at the shared pageNum. It is driven by the refresh listeners that
     * answerAdapter installs.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("teacherId", "");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findPage", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    LostListBean lostListBean = GsonUtil.GsonToBean(s, LostListBean.class);
                    // allData holds only this page. Earlier pages live in the adapter.
                    allData = lostListBean.getRecordList();
                    // A non-empty page shows the auction section before paging decides what to do
                    // with the records.
                    if (IsNull.isNotEmpty(allData)) {
                        ll_l1.setVisibility(View.VISIBLE);
                        int total = lostListBean.getTotal();
                        if (IsNull.isNullOrEmpty(allData)) {
                            // Page 1 replaces the rows. Later pages are appended only while the
                            // total exceeds what is already loaded. With a total of 25 and 20
                            // loaded, the next page is added; once 25 are loaded, further pages
                            // are dropped and pageNum stops advancing.
                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                //加载更多
                                if (total > answerAdapter.getData().size()) {
                                    answerAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    } else {
                        // An empty first page hides the auction section, resets pageNum and falls
                        // back to products.
                        if (pageNum == 1) {
                            ll_l1.setVisibility(View.GONE);
                            pageNum = 1;
                            // This rebinds mRecyclerView_lots and the refresh listeners to
                            // products before shopPage fills them.
                            shopAdapter();
                            shopPage();///加载商品
                        }
                    }
                }
                // Both indicators are stopped after every successful response, whichever branch
                // ran.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Loads the product page at the shared pageNum into shopAdapter. It is called from first load,
     * from visibility changes, from the product refresh listeners and from the auction fallback.
     */
    public void shopPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("teacherId", "");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/product/page", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    GoodsListBean mGoodsListBean = GsonUtil.GsonToBean(s, GoodsListBean.class);
                    allData1 = mGoodsListBean.getRecordList();
                    int total = mGoodsListBean.getTotal();
                    // When IsNull.isNullOrEmpty returns false on page 1, the rows are replaced and
                    // the "空空如也" placeholder is attached, and pageNum is not advanced.
                    if (!IsNull.isNullOrEmpty(allData1) && pageNum == 1) {
                        //空列表
                        shopAdapter.setNewData(allData1);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        shopAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData1)) {
                        if (pageNum == 1) {
                            shopAdapter.setNewData(allData1);
                            pageNum++;
                        } else {
                            //加载更多
                            if (total > shopAdapter.getData().size()) {
                                shopAdapter.addData(allData1);
                                pageNum++;
                            }
                        }
                    }
                }
                // The indicators are stopped whichever branch ran, so a pull or load-more never
                // stays spinning after a response.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    //老师动态
    public void getPlList() {
        // Moments list for the second pane, shown with dynamicAdapter and paged by its own
        // momentPageNum.
        BaseParams params = new BaseParams();
        // The moments list uses its own counter, so paging products or auctions never shifts it.
        params.put("pageIndex", momentPageNum);
        // The page size is sent as a string, unlike the numeric sizes in the other requests.
        params.put("pageSize", "10000000");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/moment/page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    TeacherMontentBean teacherMontentBean = GsonUtil.GsonToBean(s, TeacherMontentBean.class);
                    List<TeacherMontentBean.RecordListBean> recordList = teacherMontentBean.getRecordList();
                    int total = teacherMontentBean.getTotal();
                    // The branch structure mirrors shopPage, with momentPageNum in place of
                    // pageNum and dynamicAdapter in place of shopAdapter.
                    if (!IsNull.isNullOrEmpty(recordList) && momentPageNum == 1) {
                        //空列表
                        dynamicAdapter.setNewData(recordList);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        dynamicAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(recordList)) {
                        if (momentPageNum == 1) {
                            dynamicAdapter.setNewData(recordList);
                            momentPageNum++;
                        } else {
                            //加载更多
                            if (total > dynamicAdapter.getData().size()) {
                                dynamicAdapter.addData(recordList);
                                momentPageNum++;
                            }
                        }
                    }
                }
                // These indicators belong to the home pane's refresh layout, because the moments
                // pane has no refresh layout of its own here.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            momentPageNum = 1;
            getPlList();
        }
    }

    /**
     * Sends a like ("1") or unlike ("0") for one moment id, with bizType and sourceType always
     * fixed.
     */
    public void courseCollection(String status, String bizId) {
        BaseParams params = new BaseParams();
        params.put("bizId", bizId);
        params.put("bizType", "6");
        params.put("status", status);
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The code is read but not acted on. The row's icon and count were already changed
                // before this request was sent.
                response.body().getCode();
            }
        });
    }

    /**
     * Asks the server for share data for one moment, then passes the path, title and image to
     * WxLogin.shareWeb.
     */
    public void ShareFind(String type, String Id) {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        // The request always sends "5" as its type. The method's own type argument is only used
        // after the response arrives.
        params.put("type", "5");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    H5Bean mH5Bean = GsonUtil.GsonToBean(s, H5Bean.class);
                    LogUtils.e("type======" + type);
                    // A type of "1" shares with the first target, and every other value uses "2".
                    if (type.equals("1"))//微信
                    {
                        WxLogin.shareWeb(mH5Bean.getPath(), mH5Bean.getTitle(), mH5Bean.getImage(), "1", "");
                    } else {
                        WxLogin.shareWeb(mH5Bean.getPath(), mH5Bean.getTitle(), mH5Bean.getImage(), "2", "");
                    }
                }
            }
        });
    }

    /**
     * Binds camp cards in a horizontal list: grayscale image, name and enrolment deadline.
     */
    private void teacherAdapters() {
        teacherAdapters = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, ThreeFragmentBean.RecordListBean item) {
                ImageView img_backet = holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(img_backet, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                // getEnterEndTime must have at least ten characters. For a yyyy-MM-dd value,
                // characters 5 to 9 are MM-dd, so the dash becomes 月 and 日 is appended.
                holder.setText(R.id.tv_date, "报名截止：" + item.getEnterEndTime().substring(5, 10).replace("-", "月") + "日");
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_kaiying_list;
            }
        };
        // This list scrolls horizontally, unlike the vertical group-buy and camp lists below.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teachers, LinearLayoutManager.HORIZONTAL);
        mRecyclerView_teachers.setAdapter(teacherAdapters);
        mRecyclerView_teachers.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
        mRecyclerView_teachers.setFocusable(false);
        teacherAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean item) {
                // A type of 1 opens the group-buy detail. Any other type opens the ordinary camp
                // detail, with the same "Id" extra in both cases.
                if (item.getType() == 1) {
                    //拼团
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                } else {
                    //训练营
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    //拼团
    private void pintuanAdapter() {
        // Binds one group-buy row: name, enrolment countdown, price, remaining places and a nested
        // row of member avatars.
        pintuanAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, ThreeFragmentBean.RecordListBean item) {

                TextView tv_date = holder.getView(R.id.tv_date);
                RecyclerView item_mRecyclerView = holder.getView(R.id.item_mRecyclerView);
                holder.setText(R.id.tv_name, item.getName());

                String enterEndTime = item.getEnterEndTime();

                // The countdown is computed only when IsNull.isNullOrEmpty(enterEndTime) returns
                // true. A ParseException leaves s at 0.
                if (IsNull.isNullOrEmpty(enterEndTime)) {
                    //当前系统时间
                    String nowtime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    int s = 0;
                    try {
                        s = (int) DateUtils.daysBetween(nowtime, enterEndTime);
                        LogUtils.e("总秒数==========" + s);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Enrolment countdown. It uses the same ÷ 60 then ÷ 24 split as the auction
                    // list, but the branches differ: minutes, closed, hours or days.
                    BigDecimal b = new BigDecimal(s);
                    BigDecimal dd = new BigDecimal(60);
                    if (IsNull.isNullOrEmpty(b)) {
                        BigDecimal[] b2 = b.divideAndRemainder(dd);
                        LogUtils.e("整除结果为：=========" + b2[0] + "余数为============" + b2[1]);
                        BigDecimal z1 = b2[0];

                        BigDecimal cc = new BigDecimal(24);
                        if (IsNull.isNullOrEmpty(z1)) {
                            BigDecimal[] b3 = z1.divideAndRemainder(cc);
                            BigDecimal z2 = b3[0];//天
                            BigDecimal z3 = b3[1];//时
                            String s1 = z2.toString();
                            String s2 = z3.toString();
                            LogUtils.e("s1====" + s1);
                            LogUtils.e("s2====" + s2);

                            // Both quotients are "0" only when s is between -59 and 59. s = 45
                            // shows "报名截止：45分钟", and s = -30 has a negative remainder and shows
                            // "00:00:00".
                            if (s1.equals("0") && s2.equals("0")) {
                                if (b2[1].toString().contains("-")) {
                                    tv_date.setText("报名截止：00:00:00");
                                } else {
                                    tv_date.setText("报名截止：" + b2[1] + "分钟");
                                }
                            } else if (s1.contains("-") || s2.contains("-")) {
                                tv_date.setText("报名已截止");//倒计时
                            } else if (s1.equals("0")) {
                                tv_date.setText("报名截止：" + s2 + "小时");//倒计时
                            } else {
                                tv_date.setText("报名截止：" + s1 + "天");//倒计时
                            }
                        }
                    }
                }

                holder.setText(R.id.tv_price, "¥" + item.getCurrentPrice());
                holder.setText(R.id.tv_number, item.getSurplusNum() + "");
                // A new avatar adapter is created on every bind, so a recycled row never reuses
                // another row's adapter instance.
                CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, String item) {
                        ImageView im_pic = holder.getView(R.id.im_pic);
                        GlideUtil.loadCircleImage(item, im_pic);
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_turpice;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, item_mRecyclerView, 3);
                item_mRecyclerView.setAdapter(adapter);
                List<String> userImgUrlList = item.getUserImgUrlList();
                // Avatars are set only when the guard on the URL list returns true.
                if (IsNull.isNullOrEmpty(userImgUrlList)) {
                    adapter.setNewData(userImgUrlList);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_pintuan_list;
            }
        };
        // Vertical group-buy list. It scrolls with its parent and does not take focus.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_pintuan, 1);
        mRecyclerView_pintuan.setAdapter(pintuanAdapter);
        mRecyclerView_pintuan.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
        mRecyclerView_pintuan.setFocusable(false);
        // A tap always opens the group-buy detail with the id under "Id".
        pintuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean item) {
                mIntent = new Intent(mContext, TrainingMsgActivity.class);
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    //训练营
    private void xunlianAdapter() {
        // Binds one training camp: grayscale image, name, price and how many have enrolled.
        xunlianAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int RecyclerViewHolder, ThreeFragmentBean.RecordListBean item) {
                ImageView img_backet = holder.getView(R.id.img_backet);

                GlideUtil.loadGrayscaleImage(img_backet, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_price, item.getCurrentPrice() + "");

                TextView tv_text = holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = holder.getView(R.id.ll_l3);
                // The row's own ll_l3 section is hidden on every bind in this list.
                ll_l3.setVisibility(View.GONE);
                tv_text.setText(item.getEnterNum() + "人已报名");
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_four_type;
            }
        };
        // Vertical training-camp list. It scrolls with its parent and does not take focus.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_xunlianying, 1);
        mRecyclerView_xunlianying.setAdapter(xunlianAdapter);
        mRecyclerView_xunlianying.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
        mRecyclerView_xunlianying.setFocusable(false);
        // A tap always opens the ordinary camp detail with the id under "Id".
        xunlianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean item) {
                mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    //三个列表
    public void ConsultingTeacher(String type) {
        BaseParams params = new BaseParams();
        // The page index comes from the shared pageNum. Callers reset it to 1 right before calling
        // this.
        params.put("pageIndex", pageNum);
        params.put("pageSize", 3);
        params.put("type", type);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/camp/page", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = response.body().getData();

                s = AESUtils.decrypt(s);//解密
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    List<ThreeFragmentBean.RecordListBean> recordList = GsonUtil.GsonToBean(s, ThreeFragmentBean.class).getRecordList();
                    // Each case replaces its adapter's rows and shows or hides the matching header
                    // together with its list.
                    switch (type) {
                        case "":
                            teacherAdapters.setNewData(recordList);
                            // An empty result hides both the section header and its list, so a
                            // section with no records takes no space on the home pane.
                            if (recordList.size() == 0) {
                                rl_l1.setVisibility(View.GONE);
                                mRecyclerView_teachers.setVisibility(View.GONE);
                            } else {
                                rl_l1.setVisibility(View.VISIBLE);
                                mRecyclerView_teachers.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "1":
                            pintuanAdapter.setNewData(recordList);
                            if (recordList.size() == 0) {
                                rl_l2.setVisibility(View.GONE);
                                mRecyclerView_pintuan.setVisibility(View.GONE);
                            } else {
                                rl_l2.setVisibility(View.VISIBLE);
                                mRecyclerView_pintuan.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "2":
                            xunlianAdapter.setNewData(recordList);
                            if (recordList.size() == 0) {
                                rl_l3.setVisibility(View.GONE);
                                mRecyclerView_xunlianying.setVisibility(View.GONE);
                            } else {
                                rl_l3.setVisibility(View.VISIBLE);
                                mRecyclerView_xunlianying.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        });
    }
}
