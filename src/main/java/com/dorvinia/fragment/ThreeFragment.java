/*
 * Shows a discovery screen made of a category grid and three camp sections. Each list is filled by
 * a POST whose response data is AES-decrypted and parsed with Gson before it reaches an adapter.
 * Whenever the fragment resumes or is shown again, getData reads a display flag and, if the grid
 * is to be shown, chains into getField for the categories. ConsultingTeacher runs once for each
 * section, with type "", "1" and "2". Its callback picks the section's adapter by that type and
 * hides the section and its header when the list comes back empty. Taps on the headers, the search
 * bar or any item open other activities.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.bean.ThreeFragmentBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.AllTrainingActivity;
import com.dorvinia.ui.CampListActivity;
import com.dorvinia.ui.GroupActivity;
import com.dorvinia.ui.OpeningActivity;
import com.dorvinia.ui.OrdinaryMsgActivity;
import com.dorvinia.ui.SerchActivity;
import com.dorvinia.ui.TrainingMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * All four adapters are created once in initView and then reused. Later loads only replace their
 * data through setNewData, so the adapters must exist before any ConsultingTeacher or getField
 * callback runs.
 */
public class ThreeFragment extends BaseFragment {

    private String type = "";

    /**
     * The category grid; getData shows or hides it according to the server's display flag.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    @BindView(R.id.mRecyclerView_pintuan)
    RecyclerView mRecyclerView_pintuan;
    @BindView(R.id.mRecyclerView_xunlianying)
    RecyclerView mRecyclerView_xunlianying;
    /**
     * Header rows for the three sections; each is hidden together with its list when that
     * section's page comes back empty, and each opens its own full list when tapped.
     */
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    @BindView(R.id.rl_l2)
    RelativeLayout rl_l2;
    @BindView(R.id.rl_l3)
    RelativeLayout rl_l3;
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> teacherAdapter;
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> pintuanAdapter;
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> xunlianAdapter;

    private List<PictureSelectorBean> picStartList = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View layoutContent) {
        super.initView(savedInstanceState, layoutContent);
        // Every adapter is built here, before any request callback can call setNewData on it.
        initAdapter();
        teacherAdapter();
        pintuanAdapter();
        xunlianAdapter();
    }

    /**
     * Routes the search bar and the three section headers to their activities; a view id not
     * listed here does nothing.
     */
    @OnClick({R.id.ll_serch, R.id.rl_l1, R.id.rl_l2, R.id.rl_l3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_serch:
                startActivity(SerchActivity.class);
                break;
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reloads when the fragment becomes visible; hiding it leaves the current data on
        // screen.
        if (!hidden) {
            getData();
            // pageNum must be 1 before the three section requests read it into pageIndex, so each
            // section shows only its first page.
            pageNum = 1;
            ConsultingTeacher("");
            ConsultingTeacher("1");
            ConsultingTeacher("2");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reload sequence as onHiddenChanged, so data is refreshed both on resume and when
        // the fragment is shown again.
        getData();
        pageNum = 1;
        ConsultingTeacher("");
        ConsultingTeacher("1");
        ConsultingTeacher("2");
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean bean) {
                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(bean.getLogo(), img_head);
                holder.setText(R.id.tv_name, bean.getName());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_lable;
            }
        };
        // Nested scrolling and focus are turned off for every list in this fragment. The list then
        // does not hand its scrolling to a nested-scrolling parent, and it does not take focus
        // when its data arrives.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 4, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean bean) {
                mIntent = new Intent(mContext, AllTrainingActivity.class);
                // The category id goes out as a string extra under "parentId", unlike the "Id" key
                // used by the camp item clicks.
                mIntent.putExtra("parentId", "" + bean.getId());
                // Every item click in this fragment uses request code 100.
                startActivityForResult(mIntent, 100);
            }
        });
    }

    private void teacherAdapter() {
        teacherAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean bean) {
                ImageView img_backet = (ImageView) holder.getView(R.id.img_backet);
                // The trailing 8 is passed unchanged to GlideUtil; its meaning lives there.
                GlideUtil.loadGrayscaleImage(img_backet, bean.getImgUrl(), 8);
                holder.setText(R.id.tv_name, bean.getName());
                // Expects enterEndTime in "yyyy-MM-dd..." form. Characters 5 to 9 are "MM-dd",
                // which becomes "MM月dd日". A null or empty value leaves the date blank; a
                // non-empty string shorter than 10 characters throws here.
                holder.setText(R.id.tv_date, IsNull.isNullOrEmpty(bean.getEnterEndTime()) ? "报名截止：" + bean.getEnterEndTime().substring(5, 10).replace("-", "月") + "日" : "");
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_kaiying_list;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, LinearLayoutManager.HORIZONTAL);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
        mRecyclerView_teacher.setNestedScrollingEnabled(false);
        mRecyclerView_teacher.setFocusable(false);

        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean bean) {
                // Records of type 1 open TrainingMsgActivity; any other type, including 0, opens
                // OrdinaryMsgActivity.
                if (bean.getType() == 1) {
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                    mIntent.putExtra("Id", "" + bean.getId());
                } else {
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                    mIntent.putExtra("Id", "" + bean.getId());
                }
                startActivityForResult(mIntent, 100);
            }
        });

    }

    private void pintuanAdapter() {
        pintuanAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean bean) {
                TextView tv_date = (TextView) holder.getView(R.id.tv_date);
                RecyclerView item_mRecyclerView = (RecyclerView) holder.getView(R.id.item_mRecyclerView);
                holder.setText(R.id.tv_name, bean.getName());

                String enterEndTime = bean.getEnterEndTime();
                // The date is cleared first because recycled holders would otherwise keep an
                // earlier row's deadline whenever the branches below set nothing.
                tv_date.setText("");
                if (IsNull.isNullOrEmpty(enterEndTime)) {
                    // The current time is formatted in the same "yyyy-MM-dd HH:mm:ss" pattern so
                    // DateUtils.daysBetween can parse both ends of the interval.
                    String endTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    //计算两个时间差（秒）
                    int daysBetween = 0;
                    try {
                        // If either string fails to parse, the ParseException is only printed and
                        // daysBetween stays 0.
                        daysBetween = (int) DateUtils.daysBetween(endTime, enterEndTime);
                        LogUtils.e("总秒数==========" + daysBetween);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // 高精度操作类
                    BigDecimal num1 = new BigDecimal(daysBetween);
                    // Dividing by 60 and then by 24 splits the value into minutes, hours and days,
                    // as the three labels show. For 1500: 1500/60 gives 25 remainder 0, then 25/24
                    // gives 1 remainder 1, so the label shows 1 day.
                    BigDecimal num2 = new BigDecimal(60);
                    if (IsNull.isNullOrEmpty(num1)) {
                        // divideAndRemainder truncates toward zero, so a negative value keeps its
                        // sign in the remainder. For -30 the quotient is 0 and the remainder is
                        // -30.
                        BigDecimal[] results = num1.divideAndRemainder(num2);
                        LogUtils.e("整除结果为：=========" + results[0] + "余数为============" + results[1]);
                        BigDecimal num12 = results[0];
                        BigDecimal num22 = new BigDecimal(24);
                        if (IsNull.isNullOrEmpty(num12)) {
                            BigDecimal[] results2 = num12.divideAndRemainder(num22);
                            BigDecimal num13 = results2[0];
                            BigDecimal num23 = results2[1];
                            String s1 = num13.toString();
                            String s2 = num23.toString();
                            LogUtils.e("s1====" + s1);
                            LogUtils.e("s2====" + s2);
                            // Both parts are zero only when the first quotient is 0, meaning the
                            // value lies between -59 and 59. For 45 the minute label shows 45; for
                            // -30 the remainder contains "-" and the fixed zero-time label is
                            // shown.
                            if (s1.equals("0") && s2.equals("0")) {//分钟
                                if (results[1].toString().contains("-"))
                                    tv_date.setText("报名截止：00:00:00");
                                else
                                    tv_date.setText("报名截止：" + results[1] + "分钟");
                            } else {//天
                                // For -90 the first step gives -1 remainder -30, then -1/24 gives
                                // 0 remainder -1. The "-" in s2 selects the closed label. For 150
                                // the result is 2 remainder 30, then 0 remainder 2, which shows 2
                                // hours.
                                if (s1.contains("-") || s2.contains("-")) {
                                    tv_date.setText("报名已截止");
                                } else if (s1.equals("0"))
                                    tv_date.setText("报名截止：" + s2 + "小时");
                                else
                                    tv_date.setText("报名截止：" + s1 + "天");
                            }
                        }

                    }
                }

                holder.setText(R.id.tv_price, "¥" + bean.getCurrentPrice());
                holder.setText(R.id.tv_number, "" + bean.getSurplusNum());

                // A new avatar adapter is created on every bind, so a recycled row never shows
                // another row's avatar list.
                final CommonRecyclerAdapter<String> listAdapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String bean) {
                        ImageView im_pic = (ImageView) holder.getView(R.id.im_pic);
                        GlideUtil.loadCircleImage(bean, im_pic);
                    }

                    @Override
                    public int setLayoutId(int type) {
                        return R.layout.item_turpice;
                    }
                };

                RecyclerManager.LinearLayoutManager(mContext, item_mRecyclerView, 3);
                item_mRecyclerView.setAdapter(listAdapter);

                List<String> userImgUrlList = bean.getUserImgUrlList();
                // The avatar list is only filled when the bean's list passes the IsNull check;
                // otherwise the fresh adapter is left without data.
                if (IsNull.isNullOrEmpty(userImgUrlList)) {
                    listAdapter.setNewData(userImgUrlList);
                }

            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_pintuan_list;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_pintuan, LinearLayoutManager.VERTICAL);
        mRecyclerView_pintuan.setAdapter(pintuanAdapter);
        mRecyclerView_pintuan.setNestedScrollingEnabled(false);
        mRecyclerView_pintuan.setFocusable(false);

        pintuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean bean) {
                // Every item in this section opens TrainingMsgActivity, whatever the record's
                // type.
                mIntent = new Intent(mContext, TrainingMsgActivity.class);
                mIntent.putExtra("Id", "" + bean.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    private void xunlianAdapter() {
        xunlianAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean bean) {
                ImageView img_backet = (ImageView) holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(img_backet, bean.getImgUrl(), 8);

                holder.setText(R.id.tv_name, bean.getName());
                // This price has no currency prefix, unlike the section built by pintuanAdapter.
                holder.setText(R.id.tv_price, "" + bean.getCurrentPrice());
                TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = (LinearLayout) holder.getView(R.id.ll_l3);
                // ll_l3 is hidden on every row, so this shared item layout shows only the image,
                // name, price and enrolled count here.
                ll_l3.setVisibility(View.GONE);
                tv_text.setText(bean.getEnterNum() + "人已报名");
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_four_type;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_xunlianying, LinearLayoutManager.VERTICAL);

        mRecyclerView_xunlianying.setAdapter(xunlianAdapter);
        mRecyclerView_xunlianying.setNestedScrollingEnabled(false);
        mRecyclerView_xunlianying.setFocusable(false);

        xunlianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean bean) {
                // Every item in this section opens OrdinaryMsgActivity, whatever the record's
                // type.
                mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                mIntent.putExtra("Id", "" + bean.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {
        // The grid is made visible before the request, so it stays shown if the call fails or
        // returns no data.
        mRecyclerView.setVisibility(View.VISIBLE);
        String url = "https://api.example/zanWebapp/careu/app/user/getDisplay";
        OkUtil.postJsonRequest(url, "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    // 1. 将json数据转换成实体bean
                    LoginBean loginBean = GsonUtil.GsonToBean(data, LoginBean.class);
                    // Only the exact string "0" hides the grid; any other value shows it and loads
                    // the categories.
                    String display = loginBean.getDisplay();//是否显示0不显示 1显示
                    if (display.equals("0")) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // getField runs only in this branch, so the categories are never requested
                        // while the grid is hidden.
                        getField();
                    }
                }
            }
        });
    }

    /**
     * The parameter type shadows the field of the same name, so the callback's switch reads the
     * value passed in. "" feeds the teacher section, "1" the group-buy list and "2" the camp list;
     * any other value parses the response but updates nothing.
     */
    public void ConsultingTeacher(String type) {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        // Each section asks for 3 records per page.
        params.put("pageSize", 3);
        params.put("type", type);
        String url = "https://api.example/zanWebapp/app/camp/page";
        // The parameters are sent encrypted through toEncryptString, and DialogCallback takes
        // mContext, unlike the JsonCallback used by the other two requests.
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);

                if (IsNull.isNullOrEmpty(data)) {
                    // 1. 将json数据转换成实体bean
                    ThreeFragmentBean mBean = GsonUtil.GsonToBean(data, ThreeFragmentBean.class);
                    List<ThreeFragmentBean.RecordListBean> recordList = mBean.getRecordList();
                    switch (type) {
                        case "":
                            teacherAdapter.setNewData(recordList);
                            // An empty page hides both the header row and the list, so a section
                            // with no records leaves no empty heading behind.
                            if (recordList.size() == 0) {
                                rl_l1.setVisibility(View.GONE);
                                mRecyclerView_teacher.setVisibility(View.GONE);
                            } else {
                                rl_l1.setVisibility(View.VISIBLE);
                                mRecyclerView_teacher.setVisibility(View.VISIBLE);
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

    public void getField() {
        String url = "https://api.example/zanWebapp/careu/app/field/findAll";
        OkUtil.postJsonRequest(url, "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                // 1. 将json数据转换成实体bean

                if (IsNull.isNullOrEmpty(data)) {
                    // The decrypted string is parsed as a JSON array of ChooseFieldBean.
                    List<ChooseFieldBean> list = GsonUtil.jsonToList(data, ChooseFieldBean.class);
                    // When the list fails the isNotEmpty check, the grid keeps whatever categories
                    // it showed before.
                    if (IsNull.isNotEmpty(list)) {
                        mAdapter.setNewData(list);
                    }
                }
            }
        });
    }
}
