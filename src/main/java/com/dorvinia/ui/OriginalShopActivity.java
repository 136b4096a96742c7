/*
 * Shows a paged, sortable grid of goods fetched from a remote product page endpoint, with
 * pull-to-refresh and load-more. initView builds the adapter and refresh listeners and shows the
 * default sort state; initData then requests page 1. SearchPage is the single fetch path: it sends
 * pageNum, pageSize and orderByPriceAsc as an encrypted JSON body, decrypts the reply, parses it
 * into GoodsListBean, and replaces or appends adapter data. pageNum and the sort string are state
 * shared by the click handler, the refresh listeners and the response callback. Sort controls and
 * refresh reset pageNum to 1, while load-more reuses the value the callback left.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.GoodsListBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

public class OriginalShopActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.img_1)
    ImageView img_1;
    /**
     * Holds only the record list from the latest response; the adapter keeps the accumulated list.
     */
    private List<GoodsListBean.RecordListBean> allData1;

    private CommonRecyclerAdapter<GoodsListBean.RecordListBean> shopAdapter;
    /**
     * Sent to the server as a string: "null" for the default order, or "true"/"false" for the
     * price sort direction chosen with ll_l2.
     */
    private String orderByPriceAsc="null";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("原创商品");
        answerAdapter();
        // Starts in the same state a tv_1 tap produces: default order highlighted and the neutral
        // sort icon.
        tv_1.setTextColor(Common.getColor(R.color.textcolor));
        tv_2.setTextColor(Common.getColor(R.color.default_text_color));
        img_1.setBackgroundResource(R.mipmap.sort_default);

    }

    @Override
    protected void initData() {
        // Paging starts at 1, and resetting it here makes the first request replace the list.
        pageNum=1;
        SearchPage();
    }

    @OnClick({R.id.ll_l2, R.id.tv_1, R.id.ll_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_serch:
                startActivity(SerchActivity.class);
                break;
            case R.id.tv_1:
                tv_1.setTextColor(Common.getColor(R.color.textcolor));
                tv_2.setTextColor(Common.getColor(R.color.default_text_color));
                img_1.setBackgroundResource(R.mipmap.sort_default);
                pageNum=1;
                // Setting the price sort back to the string "null" returns requests to the default
                // ordering.
                orderByPriceAsc="null";
                SearchPage();
                break;
            case R.id.ll_l2:
                // Cycles the price sort. From "null" or "false" the next tap gives "true" with the
                // sort_low icon, and from "true" it gives "false" with sort_high. Three taps from
                // the start therefore give true, false, true.
                if (orderByPriceAsc.equals("true")){
                    img_1.setBackgroundResource(R.mipmap.sort_high);
                    orderByPriceAsc="false";
                }else {
                    img_1.setBackgroundResource(R.mipmap.sort_low);
                    orderByPriceAsc="true";
                }
                tv_1.setTextColor(Common.getColor(R.color.default_text_color));
                tv_2.setTextColor(Common.getColor(R.color.textcolor));
                // A sort change restarts paging, so rows in the new order replace the list instead
                // of being appended to rows sorted the old way.
                pageNum = 1;
                SearchPage();
                break;
        }
    }

    private void answerAdapter() {
        shopAdapter = new CommonRecyclerAdapter<GoodsListBean.RecordListBean>() {

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_serch_goods;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int pos,GoodsListBean.RecordListBean item) {
                ImageView img_back = (ImageView) holder.getView(R.id.img_back);
                ImageView img_head= (ImageView) holder.getView(R.id.img_head);
                // The main image is loaded grayscale into the card background, and the teacher
                // logo is loaded as a circle.
                GlideUtil.loadHeadGrayscaleImage(img_back,item.getMainImg(),16);
                ImageView img_attention=(ImageView) holder.getView(R.id.img_attention);
                GlideUtil.loadCircleImage(item.getTeacherLogo(),img_head);
                // The teacher name is rendered from HTML, so markup in the name is interpreted
                // rather than shown literally.
                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));
                // The collect icon reflects the isIsCollected flag that came with this item.
                if (item.isIsCollected()){
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_pre);
                }else {
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_nor);
                }
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_price, "¥" + item.getCurrentPrice());
            }
        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 2, 1);
        mRecyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GoodsListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GoodsListBean.RecordListBean item) {
                // Opens the detail screen with the goods id turned into a string extra named
                // bizId, using request code 100.
                mIntent = new Intent(mContext, ShopMsgActivity.class);
                mIntent.putExtra("bizId", "" + item.getGoodsId());
                startActivityForResult(mIntent, 100);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page 1. Load-more calls SearchPage with pageNum unchanged, relying
        // on the response callback to have advanced it after the previous page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });
    }


    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("teacherId", "");
        params.put("orderByPriceAsc", orderByPriceAsc);
        String url = "https://api.auction-shop.example/zanWebapp/app/product/page";
        // BaseParams serialises and encrypts the parameters, and the response's data field is
        // decrypted before parsing. The callback is tied to mContext.
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    GoodsListBean bean = GsonUtil.GsonToBean(data, GoodsListBean.class);
                     allData1 = bean.getRecordList();
                    // total is the server's count of matching records and limits how far appending
                    // continues.
                    int total = bean.getTotal();
                    if (!IsNull.isNullOrEmpty(allData1) && pageNum == 1) {
                        shopAdapter.setNewData(allData1);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        shopAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData1)) {
                        if (pageNum == 1) {
                            shopAdapter.setNewData(allData1);
                            pageNum++;
                        } else {
                            // With total 25 and 20 rows already shown, the new page is appended
                            // and pageNum advances. Once the shown rows reach total, nothing is
                            // added and pageNum stays, so further load-more requests fetch the
                            // same page.
                            if (total > shopAdapter.getData().size()) {
                                shopAdapter.addData(allData1);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are finished on every success, because the same callback serves
                // refresh and load-more and either may be running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // On failure the indicators are still stopped so the list can be pulled again.
                // pageNum is left unchanged, so a retry requests the same page.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_original_shop;
    }
}
