/*
 * Drives a three-level consulting browser: a row of top-level fields, a row of their sub-fields,
 * and a paged, pull-to-refresh list of teachers for the selected sub-field. getField loads the
 * field tree and preselects the top-level row matching the parentId extra. Binding the selected
 * top-level row feeds its children into topAdapter2, and binding the selected child starts
 * ConsultingTeacher when its id differs from fieldId. pageNum and fieldId are the shared paging
 * state read by ConsultingTeacher and reset by selection changes and pull-to-refresh. Tapping a
 * teacher calls SearchPage, which opens a teacher screen or an institution screen depending on the
 * returned type.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ChooseFieldBean;
import com.dorvinia.bean.ConsultBean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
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

public class AllConsultingActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_list2)
    RecyclerView top_list2;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;//全局刷新布局
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;

    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    private CommonRecyclerAdapter<ConsultBean.RecordListBean> teacherAdapter;

    private CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX> topAdapter2;

    /**
     * Id of the top-level field to preselect, taken from the launching intent and compared as a
     * string against each field id.
     */
    private String parentId;
    /**
     * Starts null, so the first selected child that gets bound always differs from it and triggers
     * the first teacher request.
     */
    private String fieldId;
    /**
     * Latest page returned by ConsultingTeacher, overwritten on every successful response.
     */
    private List<ConsultBean.RecordListBean> allData;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_all_consult;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("全部咨询");
        // All three adapters must exist before getField's response arrives, because the top-level
        // onBind writes into topAdapter2, topAdapter2's onBind calls ConsultingTeacher, and that
        // request fills teacherAdapter.
        initAdapter();
        setTopAdapter2();
        teacherAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        parentId = mIntent.getStringExtra("parentId");
        LogUtils.e("parentId====" + parentId);
        getField();
    }


    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean bean) {
                View view1 = holder.getView(R.id.view1);
                TextView tv_name = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_name, bean.getName());
                // Binding the selected top-level row is what pushes its children into topAdapter2,
                // so rebinding that row refreshes the sub-field row.
                if (mAdapter.getCurrentItem() == position) {
                    tv_name.setTextColor(Common.getColor(R.color.textcolor));
                    view1.setVisibility(View.VISIBLE);
                    topAdapter2.setNewData(bean.getChildren());
                } else {
                    tv_name.setTextColor(Common.getColor(R.color.hintcolor));
                    view1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_first_consult;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);   //禁止滑动
        mRecyclerView.setFocusable(false);//禁止抢夺焦点
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean item) {
                // Switching to another top-level field resets the child selection to index 0, the
                // 全部 entry added in getField, so the new field's own id is sent first.
                if (mAdapter.getCurrentItem() != position) {
                    topAdapter2.setCurrentItem(0);
                }
                // notifyDataSetChanged rebinds every row, which re-runs the selection logic in
                // both adapters.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void setTopAdapter2() {
        topAdapter2 = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            public void onBind(RecyclerViewHolder helper, int position, ChooseFieldBean.ChildrenBeanX item) {
                TextView tv_content = helper.getView(R.id.tv_content);
                tv_content.setText(item.getName());
                LinearLayout ll_content = helper.getView(R.id.ll_content);
                // Binding a newly selected sub-field resets pageNum to 1 and sends a teacher request.
                // Rebinding the same selection, such as on a notifyDataSetChanged, does not request again.
                if (currentItem == position) {
                    ll_content.setBackgroundResource(R.drawable.bg_yellows_corners_8dp);
                    tv_content.setTextColor(0xFFD79C34);
                    // Example: with children [全部 id 5, A id 12] and fieldId "5", tapping A rebinds
                    // with currentItem 1, sets fieldId to "12" and pageNum to 1, then requests;
                    // tapping A again leaves fieldId unchanged and sends nothing.
                    String selectedId = item.getId() + "";
                    if (!selectedId.equals(fieldId)) {
                        fieldId = selectedId;
                        pageNum = 1;
                        ConsultingTeacher();
                    }
                } else {
                    ll_content.setBackgroundResource(R.drawable.bg_gray_corners_8dp);
                    tv_content.setTextColor(Common.getColor(R.color.color_F3));
                }
            }

            @Override
            public int setLayoutId(int layout) {
                return R.layout.item_all_consulting;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, top_list2, 2);
        top_list2.setAdapter(topAdapter2);
        // Index 0 is selected up front so that the first children bound already have a current
        // item.
        topAdapter2.setCurrentItem(0);
        topAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean.ChildrenBeanX item) {
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getField() {
        OkUtil.postJsonRequest("https://api.service.example/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload in data is AES-encrypted text; it is decrypted and parsed into the
                // field tree before anything is shown.
                String content = response.body().getData();
                String result = AESUtils.decrypt(content);
                LogUtils.e("解密结果========" + result);
                // Parsing proceeds only when IsNull.isNullOrEmpty returns true for the decrypted
                // text, and the list reaches mAdapter only when the same check returns true for
                // it.
                if (IsNull.isNullOrEmpty(result)) {
                    List<ChooseFieldBean> list = GsonUtil.jsonToList(result, ChooseFieldBean.class);
                    if (IsNull.isNullOrEmpty(list)) {
                        mAdapter.setNewData(list);

                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.e("ss======" + i);
                            // Each field id is converted to a string and compared with parentId; a
                            // match makes that index the selected top-level row, and if several
                            // ids match, the last one wins.
                            if (IsNull.isNullOrEmpty(parentId)) {
                                if (parentId.equals(list.get(i).getId() + "")) {
                                    mAdapter.setCurrentItem(i);
                                }
                            }
                            ChooseFieldBean chooseFieldBean = list.get(i);
                            List<ChooseFieldBean.ChildrenBeanX> children = chooseFieldBean.getChildren();
                            // A first child named 全部 that carries the parent's own id is prepended
                            // to every field, so selecting it sends the parent id as fieldId.
                            ChooseFieldBean.ChildrenBeanX childrenBeanX = new ChooseFieldBean.ChildrenBeanX();
                            childrenBeanX.setName("全部");
                            childrenBeanX.setId(chooseFieldBean.getId());
                            children.add(0, childrenBeanX);
                        }
                    }
                }
            }
        });
    }

    public void ConsultingTeacher() {
        // Sends the current pageNum, pageSize and fieldId with an empty orgId; callers set fieldId
        // and pageNum first, as topAdapter2's bind and the refresh listener do.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("fieldId", fieldId);
        params.put("orgId", "");
        OkUtil.postJsonRequest("https://api.service.example/app/teacher/consulting", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = response.body().getData();
                String result = AESUtils.decrypt(content);
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    ConsultBean consultBean = GsonUtil.GsonToBean(result, ConsultBean.class);
                    allData = consultBean.getRecordList();
                    int total = consultBean.getTotal();
                    // Results are placed by page: on page 1 the list replaces the adapter data,
                    // and on later pages it is appended only while total exceeds the items already
                    // shown. pageNum advances after each accepted page in the second branch, so
                    // the next load-more asks for the following page.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        teacherAdapter.setNewData(allData);
                        // The empty view is attached only in this page-1 branch.
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        teacherAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            teacherAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            // Example: with total 25 and 20 items shown, a page of 5 is appended
                            // and pageNum advances; the next load-more finds 25 not greater than
                            // 25 and leaves both the list and pageNum unchanged.
                            if (total > teacherAdapter.getData().size()) {
                                teacherAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are stopped after every success, whichever branch ran, so
                // neither keeps spinning after a response.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Errors stop the indicators too and leave pageNum as it was, so a retry asks for
                // the same page.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });
    }

    private void teacherAdapter() {
        teacherAdapter = new CommonRecyclerAdapter<ConsultBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ConsultBean.RecordListBean dataBean) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(dataBean.getLogo(), img_head);
                holder.setText(R.id.tv_name, dataBean.getName());
                String goodatLabel = dataBean.getGoodatLabel();
                if (IsNull.isNullOrEmpty(goodatLabel)) {
                    // Comma-separated labels are shown with 、 separators after the 擅长： prefix, so
                    // "a,b" becomes "擅长：a、b"; when the check returns false, the label view is not
                    // set in this bind.
                    holder.setText(R.id.tv_goodatLabel, "擅长：" + goodatLabel.replace(",", "、"));
                }
                holder.setText(R.id.tv_fensi, dataBean.getFollowStr());
                holder.setText(R.id.tv_zixun, dataBean.getConsultStr());

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_member;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, RecyclerView.VERTICAL);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
        mRecyclerView_teacher.setNestedScrollingEnabled(false);   //禁止滑动
        mRecyclerView_teacher.setFocusable(false);//禁止抢夺焦点
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page 1, while load-more reuses pageNum as advanced by the
        // last accepted page; both keep the current fieldId.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            ConsultingTeacher();
        }).setOnLoadMoreListener(refreshLayout -> ConsultingTeacher());
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ConsultBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ConsultBean.RecordListBean item) {
                // The item id is passed as a string; the detail request's response decides which
                // screen opens.
                SearchPage(item.getId() + "");
            }
        });

    }

    public void SearchPage(String teacherId) {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherId);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://api.service.example/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = response.body().getData();
                String result = AESUtils.decrypt(content);
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    LonghairBean longhairBean = GsonUtil.GsonToBean(result, LonghairBean.class);
                    int type = longhairBean.getType();
                    // A returned type of 1 opens LonghairActivity with the teacher id and request
                    // code 100. Any other type opens InstitutionsActivity with the organization
                    // id, but only when the IsNull check on the organization returns true.
                    if (type == 1) {
                        mIntent = new Intent(mContext, LonghairActivity.class);
                        mIntent.putExtra("teacherId", teacherId);
                        startActivityForResult(mIntent, 100);
                    } else {
                        LonghairBean.OrganizationBean organization = longhairBean.getOrganization();
                        if (IsNull.isNullOrEmpty(organization)) {
                            String OrgId = organization.getId() + "";
                            mIntent = new Intent(mContext, InstitutionsActivity.class);
                            mIntent.putExtra("InstitutionsId", OrgId);
                            startActivity(mIntent);
                        }
                    }
                }
            }
        });
    }
}
