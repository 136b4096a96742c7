/*
 * Shows a paged, pull-to-refresh list of upcoming camps. Each page is fetched with an encrypted
 * JSON request, and the response data is decrypted and parsed into ThreeFragmentBean. initView
 * builds the adapter and wires the refresh layout, and initData issues the first getData call;
 * initAdapter has to run first, because getData's callback uses consultAdapter and
 * mSmartRefreshLayout. Refresh sets the inherited pageNum back to 1 before fetching, while
 * load-more fetches with pageNum as it stands, and the success branches decide whether to replace
 * or append rows and whether to advance pageNum. Tapping a row opens one of two detail screens,
 * chosen by the record's type, and passes its id.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ThreeFragmentBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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

public class OpeningActivity extends BaseActivity {
    /**
     * The one adapter for the whole list; both the row binding below and the network callback in
     * getData act on it.
     */
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> consultAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds only the records from the most recent response, since getData overwrites it on each
     * success; the accumulated rows live in the adapter, not here.
     */
    private List<ThreeFragmentBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("即将开营");
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            // Rows are recycled, so every view touched here is set in both branches of the type
            // check; otherwise a type-1 row's tag, counter or avatars would show through on a
            // reused row of another type.
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean dataBean) {
                ImageView img_1 = (ImageView) holder.getView(R.id.img_1);
                ImageView img_2 = (ImageView) holder.getView(R.id.img_2);
                ImageView img_3 = (ImageView) holder.getView(R.id.img_3);
                ImageView img_youhui = (ImageView) holder.getView(R.id.img_youhui);
                ImageView img_bg = (ImageView) holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(img_bg, dataBean.getImgUrl(), 8);
                holder.setText(R.id.tv_name, Html.fromHtml(dataBean.getName()));
                holder.setText(R.id.tv_price, dataBean.getCurrentPrice() + "");
                TextView tv = (TextView) holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = (LinearLayout) holder.getView(R.id.ll_l3);
                if (dataBean.getType() == 1) {
                    img_youhui.setVisibility(View.VISIBLE);
                    img_youhui.setBackgroundResource(R.mipmap.pintuan_list_tag);
                    // Type 1 records show filled places as a fraction, e.g. enterNum 3 and
                    // enterTotal 10 give 3/10.
                    tv.setText(dataBean.getEnterNum() + "/" + dataBean.getEnterTotal());
                    ll_l3.setVisibility(View.VISIBLE);
                    List<String> userImgUrlList = dataBean.getUserImgUrlList();
                    // All three avatars are cleared first so a recycled holder keeps no faces from
                    // an earlier record. With one URL only img_1 is filled and the other two stay
                    // blank, and a list of five shows just the first three.
                    img_1.setImageDrawable(null);
                    img_2.setImageDrawable(null);
                    img_3.setImageDrawable(null);
                    if (userImgUrlList.size() == 1) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                    } else if (userImgUrlList.size() == 2) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                    } else if (userImgUrlList.size() >= 3) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                        GlideUtil.loadCircleImage(userImgUrlList.get(2), img_3);
                    }
                } else {
                    img_youhui.setVisibility(View.GONE);
                    // Other types show only the enrolled count followed by a fixed suffix, and
                    // hide the tag and the avatar strip.
                    tv.setText(dataBean.getEnterNum() + "人已报名");
                    ll_l3.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_four_type;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from page 1, while load-more reuses the current pageNum, which getData
        // advances only on some success paths.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean dataBean) {
                // Type 1 goes to TrainingMsgActivity and anything else to OrdinaryMsgActivity. The
                // id is passed as a string extra named Id, and the screen is started with request
                // code 100.
                if (dataBean.getType() == 1) {
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                } else {
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id", dataBean.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", "");
        String url = "https://api.auction.example/zanWebapp/app/camp/page";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload arrives as an encrypted string in the response's data field. It is
                // decrypted and logged, and it is parsed only when IsNull.isNullOrEmpty(decrypt)
                // returns true.
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    ThreeFragmentBean decode = GsonUtil.GsonToBean(decrypt, ThreeFragmentBean.class);
                    allData = decode.getRecordList();
                    int total = decode.getTotal();
                    // On page 1, when IsNull.isNullOrEmpty(allData) is false, the list is replaced
                    // and an empty view is attached without moving pageNum. When it is true, page
                    // 1 is replaced and pageNum advances; past page 1, rows are appended and
                    // pageNum advances only while total exceeds the adapter's row count.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum = pageNum + 1;
                        } else {
                            // Example: with total 25 and 20 rows already shown, this page is
                            // appended and pageNum moves on. With total 20 and 20 rows, nothing is
                            // appended and pageNum stays, so the next load-more asks for the same
                            // page.
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum = pageNum + 1;
                            }
                        }
                    }
                }
                // Both indicators are stopped whatever triggered the request, on every success
                // path, including the one that skips parsing.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Failures also stop both indicators, so the header or footer does not keep
                // spinning. pageNum is left as it was, so the next pull asks for the same page.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

}
