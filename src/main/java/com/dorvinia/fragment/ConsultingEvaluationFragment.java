/*
 * Lists the evaluations for one business id, passed in through newInstance, in a paged,
 * pull-to-refresh list. initView builds the outer adapter and refresh listeners, and initData
 * reads the id from the arguments and makes the first evaluation request. Each outer row builds
 * its own nested horizontal list of tags. evaluation sends encrypted page parameters, decrypts the
 * reply, and either replaces or appends rows depending on the inherited pageNum.
 */
package com.dorvinia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ConsultingBean;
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
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ConsultingEvaluationFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Read from the "position" argument in initData and sent as bizId with every request; it stays
     * null when no arguments were set.
     */
    private String bizId;
    /**
     * Replaced by the record list of each reply, so it holds only the latest page; the adapter
     * holds the rows actually shown.
     */
    private List<ConsultingBean.RecordListBean> allData = new ArrayList<>();
    private CommonRecyclerAdapter<ConsultingBean.RecordListBean> evaluationAdapter;


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState,view);

        evaluationAdapter();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_consulting_evaluation;
    }

    /**
     * The key is stored under "position" with putSerializable, which works because String is
     * Serializable, and initData reads it back with getString.
     */
    public static ConsultingEvaluationFragment newInstance(String key){
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", key);
        ConsultingEvaluationFragment dateFragment = new ConsultingEvaluationFragment();
        dateFragment.setArguments(bundle);
        return dateFragment;
    }
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments no request is made, so the list stays empty until the user pulls to
        // refresh.
        if (bundle != null){
            bizId = bundle.getString("position");
            evaluation();
        }
    }
    private void evaluationAdapter(){
        evaluationAdapter = new CommonRecyclerAdapter<ConsultingBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ConsultingBean.RecordListBean item) {
                ImageView view = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getFaceUrlKey(), view);
                holder.setText(R.id.tv_name,item.getNickName());
                holder.setText(R.id.tv_msg,item.getContent());
                RatingBar evaluation =  (RatingBar)holder.getView(R.id.my_rat);
                // setNumStars changes how many stars the bar draws, using the item's star value
                // directly.
                evaluation.setNumStars(item.getStars());
                holder.setText(R.id.tv_date,item.getCreateTime());

                RecyclerView recyclerViewTop = (RecyclerView) holder.getView(R.id.tabRecyclerView);
                CommonRecyclerAdapter<String> adapterTop;
                // This local list shadows the field allData and belongs only to this row's tag
                // adapter, so it leaves the field untouched.
                List<String> allData = new ArrayList<>();
                // The tags arrive as one comma-separated string, so "a,b" becomes two tag cells; a
                // null tags value would throw a NullPointerException here.
                String[] split = item.getTags().split(",");
                for (int i = 0; i < split.length; i++) {
                    allData.add(split[i]);
                }

                // A new tag adapter is created on every bind, so a recycled row never shows the
                // tags of its previous item.
                adapterTop = new CommonRecyclerAdapter<String>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String item) {
                        TextView view = (TextView) holder.getView(R.id.tv_content);
                        view.setText(item);
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_evalution_top;
                    }

                };

                RecyclerManager.LinearLayoutManager(mContext, recyclerViewTop, 3);
                recyclerViewTop.setAdapter(adapterTop);
                adapterTop.setNewData(allData);
                adapterTop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {

                        Common.pictureViewer(mContext,item);
                    }
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_evaluation;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(evaluationAdapter);
        // Turning off nested scrolling lets the outer refresh layout handle the scroll gestures
        // instead of the inner list.
        mRecyclerView.setNestedScrollingEnabled(false);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pulling down resets to page 1, while load-more reuses pageNum, which evaluation moves
        // forward only after accepting a page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            evaluation();
        }).setOnLoadMoreListener(refreshLayout -> evaluation());
    }
    /**
     * 查询评价列表
     */
    public void evaluation(){

        BaseParams params = new BaseParams();
        // Unlike ConsultFragment.SearchPage, the page is not captured, so the reply is judged
        // against pageNum as it is when the reply arrives.
        params.put("pageIndex",pageNum);
        params.put("pageSize",pageSize);
        params.put("bizType","3");
        params.put("bizId",bizId);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/consultEvaluationList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据 以及格式处理
                String s = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(s)){
                    ConsultingBean consultingBean = GsonUtil.GsonToBean(s, ConsultingBean.class);
                    allData = consultingBean.getRecordList();
                    int totalCount = consultingBean.getTotal();
                    // The page-1 branch replaces the rows and attaches an empty view with a
                    // default image and text; it does not advance pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1){
                        evaluationAdapter.setNewData(allData);

                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        evaluationAdapter.setEmptyView(emptyView);
                    }else if(IsNull.isNotEmpty(allData)){
                        // 首页
                        if (pageNum == 1){
                            evaluationAdapter.setNewData(allData);
                            pageNum ++;
                        }else { //  加载 更多
                            // Later pages are appended only while the server total exceeds the
                            // rows shown; for example, with a total of 25 and 20 rows shown, page
                            // 2 is appended and pageNum moves to 3.
                            if (totalCount > evaluationAdapter.getData().size()){
                                evaluationAdapter.addData(allData);
                                pageNum ++;
                            }
                        }
                    }
                }
                // Both indicators are closed on success and in onError, so whichever gesture
                // started the request always stops.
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
}
