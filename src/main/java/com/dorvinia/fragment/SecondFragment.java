/*
 * Builds a screen with two lists under one pull-to-refresh layout: a grid of fields and a paged
 * list of teachers. getData asks the server whether the grid should be displayed; if so, it keeps
 * the grid visible and calls getField to fill it. ConsultingTeacher loads teacher pages, using
 * pageNum and pageSize from BaseFragment plus the fieldId and orgId filters. Tapping a field opens
 * AllConsultingActivity. Tapping a teacher calls SearchPage, which fetches base info and opens the
 * personal or organization screen depending on the returned type. Every endpoint returns an
 * encrypted data string that is AES-decrypted before Gson parsing.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.AllConsultingActivity;
import com.dorvinia.ui.InstitutionsActivity;
import com.dorvinia.ui.LonghairActivity;
import com.dorvinia.ui.SerchActivity;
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

public class SecondFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Adapter for the field grid in mRecyclerView; only getField gives it data.
     */
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    /**
     * Adapter for the teacher list. The refresh and load-more listeners and ConsultingTeacher all
     * act on this adapter, not on mAdapter.
     */
    private CommonRecyclerAdapter<ConsultBean.RecordListBean> teacherAdapter;
    /**
     * Reassigned to the record list of each successful teacher reply.
     */
    private List<ConsultBean.RecordListBean> allData;
    /**
     * fieldId and orgId are sent as filters by every ConsultingTeacher call.
     */
    private String fieldId;
    private String orgId;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_secod;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Both adapters are built here because the callbacks of getData, getField and
        // ConsultingTeacher use mAdapter and teacherAdapter.
        initAdapter();
        teacherAdapter();
    }

    @OnClick({R.id.ll_serch})
    public void onViewClicked(View view) {
        // Only the search bar is wired; any other id falls to the default and does nothing.
        switch (view.getId()) {
            case R.id.ll_serch:
                startActivity(SerchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On reshow, both lists reload: getData fetches the display flag again, and the teacher
        // list restarts at page 1. Resetting pageNum after getData has no effect on it, since
        // neither getData nor getField reads pageNum.
        if (!hidden) {
            getData();
            pageNum = 1;
            ConsultingTeacher();
        }
    }

    @Override
    protected void initData() {
        // Runs the same sequence as a reshow: the display check, then page 1 of teachers.
        super.initData();
        getData();
        pageNum = 1;
        ConsultingTeacher();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position,
                                  ChooseFieldBean itemData) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(itemData.getLogo(),img_head);
                holder.setText(R.id.tv_name, itemData.getName());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_lable;
            }
        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 4, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // setFocusable(false) keeps the grid from taking focus when the screen opens.
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean itemData) {
                mIntent = new Intent(mContext, AllConsultingActivity.class);
                // The field id is passed as the String extra "parentId".
                mIntent.putExtra("parentId",""+itemData.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    private void teacherAdapter() {
        teacherAdapter = new CommonRecyclerAdapter<ConsultBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position,
                                  ConsultBean.RecordListBean itemData) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(itemData.getLogo(),img_head);
                holder.setText(R.id.tv_name, itemData.getName());
                // Commas in the label become "、" after the "擅长：" prefix; for example, "a,b" is
                // shown as "擅长：a、b".
                String goodatLabel = itemData.getGoodatLabel();
                if (IsNull.isNullOrEmpty(goodatLabel)) {
                    holder.setText(R.id.tv_goodatLabel, "擅长："+ goodatLabel.replace(",", "、"));
                }
                holder.setText(R.id.tv_fensi, itemData.getFollowStr());
                holder.setText(R.id.tv_zixun, itemData.getConsultStr());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_member;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, 1);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
        mRecyclerView_teacher.setNestedScrollingEnabled(false);
        mRecyclerView_teacher.setFocusable(false);

        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ConsultBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ConsultBean.RecordListBean itemData) {
                // No screen opens directly. SearchPage first asks the server whether this id is a
                // person or an organization.
                SearchPage(""+itemData.getId());
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // These listeners reload only the teacher list; the field grid is refreshed only through
        // getData.
        mSmartRefreshLayout.setOnRefreshListener(mRefreshlayout -> {
            pageNum = 1;
            ConsultingTeacher();
        }).setOnLoadMoreListener(mRefreshlayout -> {
            ConsultingTeacher();
        });
    }

    @Override
    public void getData() {//判断是否展示专业选择
        mRecyclerView.setVisibility(View.VISIBLE);
        // The body is empty. Unlike the teacher list, this request uses JsonCallback, built
        // without a context.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/user/getDisplay", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> stringResponseBean = response.body();
                String decrypt = AESUtils.decrypt(stringResponseBean.getData());
                LogUtils.e("解密结果========"+decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    LoginBean loginBean = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                    // The parsed LoginBean must carry a display value, because equals is called on
                    // it. "0" hides the grid; any other value shows it and loads the fields.
                    if (loginBean.getDisplay().equals("0")) {//不显示
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        getField();
                    }
                }
            }
        });
    }
    /**
     * Uses the same paging scheme as the refresh listeners expect: callers set pageNum first. The
     * reply is decrypted and parsed as ConsultBean when IsNull.isNullOrEmpty(decrypt) returns
     * true.
     */
    public void ConsultingTeacher() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("fieldId", fieldId);
        params.put("orgId", orgId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/consulting", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> stringResponseBean1 = response.body();
                String decrypt = AESUtils.decrypt(stringResponseBean1.getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    ConsultBean consultBean = GsonUtil.GsonToBean(decrypt, ConsultBean.class);
                    allData = consultBean.getRecordList();
                    int total = consultBean.getTotal();
                    // A non-empty first page replaces the teacher list and installs the empty
                    // view, without advancing pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        teacherAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        teacherAdapter.setEmptyView(recyclerEmptyView);
                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                teacherAdapter.setNewData(allData);
                                pageNum = pageNum + 1;
                            } else {
                                // Appends only while total exceeds the rows shown. For example,
                                // with a total of 30 and 20 rows, the page is added and pageNum
                                // grows by one; with 20 and 20, nothing changes.
                                if (!(total <= teacherAdapter.getData().size())) {
                                    teacherAdapter.addData(allData);
                                    pageNum = pageNum + 1;
                                }
                            }
                        }
                    }
                }
                // Both animations stop after every success, whichever branch ran.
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
     * Fetches all fields with an empty body. It replaces the grid's data only when the parsed list
     * is non-empty, so an empty list leaves the previous grid in place.
     */
    public void getField() {
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> stringResponseBean = response.body();
                String decrypt = AESUtils.decrypt(stringResponseBean.getData());
                LogUtils.e("解密结果========"+decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    // The decrypted reply is read as a JSON array of ChooseFieldBean.
                    List<ChooseFieldBean> list = GsonUtil.jsonToList(decrypt, ChooseFieldBean.class);
                    if (IsNull.isNotEmpty(list)) {
                        mAdapter.setNewData(list);
                    }
                }
            }
        });
    }

    /**
     * Posts the teacher id with type "2" and branches on the type in the reply.
     */
    public void SearchPage(String teacherId) {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherId);
        params.put("type", "2");//获取老师的基础信息 （Type:1代表个人，2：代表机构）
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> stringResponseBean = response.body();
                String decrypt = AESUtils.decrypt(stringResponseBean.getData());
                LogUtils.e("解密结果========"+decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    LonghairBean longhairBean = GsonUtil.GsonToBean(decrypt, LonghairBean.class);
                    // Only type 1 opens the personal screen, with the teacher id and request code
                    // 100. Every other value, including 2, takes the organization path.
                    if (longhairBean.getType() == 1) {
                        mIntent = new Intent(mContext, LonghairActivity.class);
                        mIntent.putExtra("teacherId", teacherId);//老师的id
                        startActivityForResult(mIntent, 100);
                    } else {
                        LonghairBean.OrganizationBean organization = longhairBean.getOrganization();
                        // The organization screen opens only when
                        // IsNull.isNullOrEmpty(organization) returns true; its id is joined to an
                        // empty string to make a String.
                        if (IsNull.isNullOrEmpty(organization)) {
                            String id = "" + organization.getId();//机构的id
                            mIntent = new Intent(mContext, InstitutionsActivity.class);
                            mIntent.putExtra("InstitutionsId", id);
                            // This is a plain startActivity, unlike the request code 100 used for
                            // the personal screen.
                            startActivity(mIntent);
                        }
                    }
                }
            }
        });
    }
}
