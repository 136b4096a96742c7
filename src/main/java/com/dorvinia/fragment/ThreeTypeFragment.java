/*
 * Shows goods search results in a grid and opens a product screen when one is tapped. getListData
 * stores the search text and restarts from page 1; initData makes a request only when
 * IsNull.isNullOrEmpty(param) holds. Both go through TodayBirthday, which posts an encrypted
 * paging request, decrypts the reply, parses it into ThreeTypeBean and either replaces or appends
 * the adapter's rows. Refresh, load-more and re-showing the fragment call the same method, so
 * pageNum and param are the state shared by every request. The success and error callbacks use
 * consultAdapter and mSmartRefreshLayout, so initView must run before any request completes.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ThreeTypeBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ShopMsgActivity;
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

public class ThreeTypeFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One adapter is reused for every page: page-1 results replace its list and later pages are
     * appended to it.
     */
    private CommonRecyclerAdapter<ThreeTypeBean.RecordListBean> consultAdapter;
    /**
     * Holds only the rows of the latest response and is overwritten on each success; the
     * accumulated list lives in the adapter.
     */
    private List<ThreeTypeBean.RecordListBean> allData;
    /**
     * Search text sent as the "param" field. It stays null until getListData sets it, and later
     * refresh and paging calls reuse it.
     */
    private String param;

    @Override
    protected void initView(Bundle savedInstanceState, View completeView) {
        super.initView(savedInstanceState, completeView);
        counsultAdapter();
    }

    /**
     * Whenever the fragment becomes visible again, it reloads page 1 with the current param.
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
        if (IsNull.isNullOrEmpty(param)) {
            pageNum = 1;
            TodayBirthday();
        }
    }


    /**
     * Starts a new search. Resetting pageNum to 1 makes the reply replace the previous query's
     * rows instead of being appended to them.
     */
    public void getListData(String content) {
        pageNum = 1;
        param = content;
        TodayBirthday();
    }

    private void counsultAdapter() {
        consultAdapter = new CommonRecyclerAdapter<ThreeTypeBean.RecordListBean>() {


            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeTypeBean.RecordListBean item) {
                ImageView mImageView_back = holder.getView(R.id.img_back);

                ImageView mImage_avatar = holder.getView(R.id.img_head);

                // The background image is loaded in grayscale and the teacher logo is cropped to a
                // circle; 8 is passed straight through to GlideUtil.
                GlideUtil.loadHeadGrayscaleImage(mImageView_back, item.getMainImg(), 8);

                GlideUtil.loadCircleImage(item.getTeacherLogo(), mImage_avatar);

                ImageView img_attntion = holder.getView(R.id.img_attention);

                // Name and teacher name go through Html.fromHtml, so any markup they contain is
                // rendered rather than shown as raw tags.
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));


                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));


                // A ¥ sign is prefixed to the price, e.g. a currentPrice of 99 displays as ¥99.
                holder.setText(R.id.tv_price, "¥" + item.getCurrentPrice());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_serch_goods;
            }

        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 2, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeTypeBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeTypeBean.RecordListBean item) {
                mIntent = new Intent(mContext, ShopMsgActivity.class);
                // Concatenating with "" makes the bizId extra a String whatever type getGoodsId
                // returns. Request code 100 tags the result coming back from ShopMsgActivity.
                mIntent.putExtra("bizId", "" + item.getGoodsId());
                startActivityForResult(mIntent, 100);
            }
        });
        // Refresh resets to page 1. Load-more leaves pageNum alone because the success handler
        // advances it after rows are added.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshLayout -> {
            TodayBirthday();
        });
    }

    /**
     * The request carries pageNum, pageSize, a fixed pageType of "2" and param, and is encrypted
     * by toEncryptString before posting. The reply's data field is AES-encrypted and is decrypted
     * before parsing.
     */
    public void TodayBirthday() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("pageType", "2");
        params.put("param", param);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/homeSearch/search", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = response.body().getData();
                result = AESUtils.decrypt(result);
                String msg = response.body().getMessage();
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    ThreeTypeBean bean = GsonUtil.GsonToBean(result, ThreeTypeBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 the first branch replaces the list and attaches an empty view
                    // using default_empty, leaving pageNum unchanged. In the else-if branch, page
                    // 1 replaces the list and later pages append only while total exceeds the
                    // adapter's size, and both advance pageNum. For example, total 25 with 20
                    // shown appends, but total 20 with 20 shown does nothing.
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

                // These calls run after every success, whichever branch ran, so the header and
                // footer spinners stop even when the list did not change.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // A failure also stops both spinners. The list and pageNum are left as they were,
                // so the next pull requests the same page.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data_20dp;
    }
}
