/*
 * Lists search results of page type 4 with pull-to-refresh and load-more, filtered by the optional
 * search text held in param. initView builds the adapter and listeners. initData, onHiddenChanged
 * and getListData each reset pageNum to 1 and call TodayBirthday, which posts the paging fields,
 * the fixed pageType and param as an encrypted body, decrypts the reply and fills or extends the
 * adapter. Rows with type 1 show a tag image, an enrolled/total count and up to three avatars, and
 * they open TrainingMsgActivity; other rows show a sign-up count and open OrdinaryMsgActivity.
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

public class FourTypeFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<FourTypeBean.RecordListBean> consultAdapter;
    /**
     * Holds only the record list of the latest response; the adapter keeps the accumulated rows.
     */
    private List<FourTypeBean.RecordListBean> allData;

    /**
     * Search text sent as the "param" field. It stays null until getListData sets it and is reused
     * by every later refresh and page load.
     */
    private String param;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        initAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            pageNum = 1;
            TodayBirthday();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        TodayBirthday();
    }

    /**
     * Called from outside with new search text; resetting to page 1 makes the results replace the
     * current rows instead of being appended.
     */
    public void getListData(String param){
        pageNum = 1;
        this.param = param;
        TodayBirthday();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<FourTypeBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, FourTypeBean.RecordListBean item) {
                ImageView img_1 = holder.getView(R.id.img_1);
                ImageView img_2 = holder.getView(R.id.img_2);
                ImageView img_3 = holder.getView(R.id.img_3);
                ImageView img_youhui = holder.getView(R.id.img_youhui);
                ImageView imageView = holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(imageView, item.getImgUrl(), 8);
                // Html.fromHtml renders any markup in the name, so tags appear as styled text
                // rather than as literal characters.
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));
                holder.setText(R.id.tv_price, "" + item.getCurrentPrice());
                TextView tv_text = holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = holder.getView(R.id.ll_l3);
                // Type 1 rows show the tag, an "enrolled/total" count such as "3/10", and the
                // avatar strip; every other type hides both and shows "n人已报名".
                if (item.getType()==1){
                    img_youhui.setVisibility(View.VISIBLE);
                    img_youhui.setBackgroundResource(R.mipmap.pintuan_list_tag);
                    tv_text.setText(item.getEnterNum() + "/" + item.getEnterTotal());
                    ll_l3.setVisibility(View.VISIBLE);
                    List<String> userImgUrlList = item.getUserImgUrlList();
                    int ysize = userImgUrlList.size();
                    // All three avatars are cleared first because holders are recycled; without
                    // this, a row with fewer than three users would keep images from an earlier
                    // row. Sizes 1, 2 and 3 or more load that many circles, and an empty list
                    // loads none.
                    img_1.setImageDrawable(null);
                    img_2.setImageDrawable(null);
                    img_3.setImageDrawable(null);
                    if (ysize == 1) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                    } else if (ysize == 2) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                    } else if (ysize >= 3) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                        GlideUtil.loadCircleImage(userImgUrlList.get(2), img_3);
                    }
                }else {
                    img_youhui.setVisibility(View.GONE);
                    tv_text.setText(item.getEnterNum() + "人已报名");
                    ll_l3.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_four_type;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FourTypeBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, FourTypeBean.RecordListBean data) {
                // The destination depends on the same type flag as the row layout, and both
                // screens receive the id as a string under "Id" with request code 100.
                if (data.getType()==1) {
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                } else {
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id", "" + data.getId());
                startActivityForResult(mIntent,100);

            }
        });
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh restarts from page 1, while load-more sends the current pageNum as it stands
            // after the last successful page.
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshlayout -> TodayBirthday());

    }



    public void TodayBirthday() {
        BaseParams param = new BaseParams();
        param.put("pageIndex",pageNum);
        param.put("pageSize",pageSize);
        // pageType is fixed to "4" for this list, and param may be null when no search text has
        // been set.
        param.put("pageType","4");
        param.put("param",this.param);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/homeSearch/search", param.toEncryptString(),
                new JsonCallback<ResponseBean<String>>() {

                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String decryptData = AESUtils.decrypt(response.body().getData());
                        String message = response.body().getMessage();
                        LogUtils.e("解密结果========" + decryptData);
                        // Parsing runs only when IsNull.isNullOrEmpty on the decrypted text
                        // returns true.
                        if (IsNull.isNullOrEmpty(decryptData)) {
                            FourTypeBean ageAnaBean = GsonUtil.GsonToBean(decryptData, FourTypeBean.class);
                            allData = ageAnaBean.getRecordList();
                            int total = ageAnaBean.getTotal();
                            // Page 1, with a list for which IsNull.isNullOrEmpty returns false,
                            // replaces the rows and sets the empty view without advancing pageNum.
                            // The else path does its paging only when
                            // IsNull.isNullOrEmpty(allData) returns true: it replaces rows on page
                            // 1, or on later pages appends while total exceeds the adapter's row
                            // count, advancing pageNum in either case.
                            if (!IsNull.isNullOrEmpty(allData)&&pageNum==1){
                                consultAdapter.setNewData(allData);
                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                consultAdapter.setEmptyView(emptyView);
                            }else {
                                if (IsNull.isNullOrEmpty(allData)) {
                                    if (pageNum==1){
                                        consultAdapter.setNewData(allData);
                                        pageNum++;
                                    }else {
                                        if (total>consultAdapter.getData().size()){
                                            consultAdapter.addData(allData);
                                            pageNum++;
                                        }
                                    }
                                }
                            }
                        }
                        // Both indicators are finished so that whichever gesture is active stops,
                        // even when nothing was applied.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        // After the base callback handles the error, both indicators are stopped
                        // so that neither stays in its loading state after a failed request.
                        super.onError(response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });

    }

}
