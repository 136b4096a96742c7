/*
 * Lists a teacher's training camps and opens a detail screen for the tapped one. newInstance2 puts
 * the teacher id in the arguments, and initData reads it and requests page 1 through
 * TodayBirthday. That method posts an encrypted paging request, decrypts the reply, parses it into
 * FourTypeBean and replaces or appends adapter rows. Refresh, load-more and re-showing the
 * fragment reuse the method, so pageNum and teacherId are the state every request shares. Rows and
 * taps both branch on an item's type: type 1 shows a tag, enterNum/enterTotal and up to three
 * member avatars and opens TrainingMsgActivity, while other types open OrdinaryMsgActivity.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.FourTypeBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.OrdinaryMsgActivity;
import com.dorvinia.ui.TrainingMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class TrainingFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Single adapter for all pages: page-1 results replace its contents and later pages are
     * appended.
     */
    private CommonRecyclerAdapter<FourTypeBean.RecordListBean> consultAdapter;
    /**
     * Only the latest response's rows, overwritten on each success.
     */
    private List<FourTypeBean.RecordListBean> allData;
    /**
     * Read from the arguments in initData and sent with every request. It stays null when no
     * arguments were set.
     */
    private String teacherId;
    private String position;

    @Override
    protected void initView(Bundle savedInstanceState, View completeView) {
        super.initView(savedInstanceState, completeView);
        initAdapter();
    }

    /**
     * The id is stored with putSerializable and read back in initData with getString, which works
     * because the stored value is a String.
     */
    public static TrainingFragment newInstance2(String teacherId) {
        Bundle args = new Bundle();
        args.putSerializable("teacherId", teacherId);
        TrainingFragment fragment = new TrainingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each time the fragment becomes visible again, it reloads page 1 for the same teacherId.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNum = 1;
            TodayBirthday();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Fragment 里获取该参数的方式
        final Bundle bundle = getArguments();
        // When the fragment has no arguments, teacherId is not set and no first request is made
        // here.
        if (bundle != null) {
            // 获取到该参数
            teacherId = bundle.getString("teacherId");
            pageNum = 1;
            TodayBirthday();
        }
    }


    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<FourTypeBean.RecordListBean>() {


            @Override
            protected void onBind(RecyclerViewHolder holder, int position, FourTypeBean.RecordListBean item) {
                ImageView mImage_avatar1 = holder.getView(R.id.img_1);
                ImageView mImage_avatar2 = holder.getView(R.id.img_2);
                ImageView mImage_avatar3 = holder.getView(R.id.img_3);
                // img_youhui shows the pintuan_list_tag background only for type 1 items and is
                // hidden otherwise.
                ImageView img_space = holder.getView(R.id.img_youhui);

                ImageView img_back = holder.getView(R.id.img_backet);

                // The cover image is loaded in grayscale; 8 is passed straight through to
                // GlideUtil.
                GlideUtil.loadGrayscaleImage(img_back, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));
                // The price is shown as a bare number with no currency sign, e.g. 99 displays as
                // 99.
                holder.setText(R.id.tv_price, "" + item.getCurrentPrice());
                TextView tv_text = holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = holder.getView(R.id.ll_l3);
                if (item.getType() == 1) {
                    img_space.setVisibility(View.VISIBLE);
                    img_space.setBackgroundResource(R.mipmap.pintuan_list_tag);
                    // Type 1 rows show the count as enterNum/enterTotal, e.g. 3/10, and reveal the
                    // avatar row ll_l3.
                    tv_text.setText(item.getEnterNum() + "/" + item.getEnterTotal());
                    ll_l3.setVisibility(View.VISIBLE);
                    List<String> imgList = item.getUserImgUrlList();
                    // All three avatar slots are cleared first because rows are recycled.
                    // Otherwise a row that showed three avatars and is rebound to an item with one
                    // would keep stale images in slots 2 and 3.
                    mImage_avatar1.setImageDrawable(null);
                    mImage_avatar2.setImageDrawable(null);
                    mImage_avatar3.setImageDrawable(null);
                    // Avatars fill the slots in order, up to three. For example, count 2 loads
                    // slots 1 and 2, count 5 loads only the first three, and count 0 leaves all
                    // slots empty.
                    int count = imgList.size();
                    if (count == 1) {
                        GlideUtil.loadCircleImage(imgList.get(0), mImage_avatar1);
                    } else if (count == 2) {
                        GlideUtil.loadCircleImage(imgList.get(0), mImage_avatar1);
                        GlideUtil.loadCircleImage(imgList.get(1), mImage_avatar2);
                    } else if (count >= 3) {
                        GlideUtil.loadCircleImage(imgList.get(0), mImage_avatar1);
                        GlideUtil.loadCircleImage(imgList.get(1), mImage_avatar2);
                        GlideUtil.loadCircleImage(imgList.get(2), mImage_avatar3);
                    }
                } else {
                    // Other types hide the tag and the avatar row and append a sign-up label to
                    // enterNum, e.g. 12 displays as 12人已报名.
                    img_space.setVisibility(View.GONE);
                    tv_text.setText(item.getEnterNum() + "人已报名");
                    ll_l3.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_four_type;
            }

        };
        // Items are laid out through RecyclerManager's linear helper.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FourTypeBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, FourTypeBean.RecordListBean item) {
                // The item's type chooses the detail screen, matching the type check used when
                // binding the row. The id is sent as a String under "Id", and request code 100
                // tags the result.
                if (item.getType() == 1) {
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                } else {
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
        // Refresh restarts at page 1. Load-more keeps pageNum, which the success handler advances
        // after a page is added.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshLayout -> {
            TodayBirthday();
        });
    }

    /**
     * The request carries pageNum, pageSize and teacherId, is encrypted by toEncryptString and is
     * posted as JSON. The reply data is AES-decrypted before being parsed into FourTypeBean.
     */
    public void TodayBirthday() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("teacherId", teacherId);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/app/camp/page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = response.body().getData();
                result = AESUtils.decrypt(result);
                String msg = response.body().getMessage();
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    FourTypeBean bean = GsonUtil.GsonToBean(result, FourTypeBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 the first branch replaces the list and attaches the default_empty
                    // empty view without advancing pageNum. In the else-if branch, page 1 replaces
                    // the list and later pages append only while total exceeds the adapter's
                    // current size, and both paths advance pageNum. For example, total 30 with 20
                    // shown appends, while total 20 with 20 shown adds nothing.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView mNoResultView = new RecyclerEmptyView(mContext);
                        mNoResultView.setEmptyImage(R.mipmap.default_empty);
                        mNoResultView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(mNoResultView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;
                            }
                        }

                    }
                }

                // Both spinners are stopped after every success, whichever branch ran, so a pull
                // that changes nothing still ends its animation.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // A failed request stops both spinners and leaves the list and pageNum unchanged,
                // so the next pull retries the same page.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Inflates fragment_data, which has to contain the mRecyclerView and refreshLayout ids that
     * BindView looks up.
     */
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }
}
