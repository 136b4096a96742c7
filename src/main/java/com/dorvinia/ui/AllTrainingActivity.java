/*
 * Shows a two-level field picker above a paged list of camps, and the adapters' bind callbacks
 * drive the whole flow. initView builds the three adapters. initData reads parentId and calls
 * getField, which loads the parent fields, marks the one matching parentId and prepends a 全部 child
 * carrying the parent's own id to each parent's children. Binding the selected parent pushes its
 * children into the chip row. Binding the selected chip stores its id in fieldId and calls
 * ConsultingTeacher, which posts an encrypted page request and fills the camp list. fieldId,
 * pageNum and allData are shared by these callbacks, pull-to-refresh and load-more.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ChooseFieldBean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.bean.ThreeFragmentBean;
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

public class AllTrainingActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_list2)
    RecyclerView top_list2;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    /**
     * Created in initView in this order. mAdapter's bind writes into topAdapter2, and
     * topAdapter2's bind fires the request that fills consultAdapter, so all three must exist
     * before getField's response arrives.
     */
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    private CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX> topAdapter2;
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> consultAdapter;
    /**
     * String form of the chip id last requested; each rebind of the selected chip is compared
     * against it so the same id is not requested twice.
     */
    private String fieldId;
    /**
     * Holds only the records of the most recent page response, not every row shown.
     */
    private List<ThreeFragmentBean.RecordListBean> allData;
    /**
     * Parent field id taken from the launching Intent; getField uses it to choose which parent
     * starts selected.
     */
    private String parentId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_all_consult;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("全部咨询");
        initAdapter();
        setTopAdapter2();
        teacherAdapter();
    }

    @Override
    protected void initData() {
        // mIntent is a shared field that the click handlers and SearchPage later overwrite with
        // navigation intents.
        mIntent = getIntent();
        parentId = mIntent.getStringExtra("parentId");
        LogUtils.e("parentId====" + parentId);
        getField();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean item) {
                // view is the marker under the label. The selected row gets textcolor and a
                // visible marker, while other rows get hintcolor and INVISIBLE, which keeps the
                // row's height.
                View view = holder.getView(R.id.view1);
                TextView view1 = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_name, item.getName());
                if (mAdapter.getCurrentItem() == position) {
                    view1.setTextColor(Common.getColor(R.color.textcolor));
                    view.setVisibility(View.VISIBLE);
                    // Binding the selected parent is what feeds the chip row: each time this row
                    // rebinds, its children, including the prepended 全部 entry, replace
                    // topAdapter2's data.
                    topAdapter2.setNewData(item.getChildren());
                } else {
                    view1.setTextColor(Common.getColor(R.color.hintcolor));
                    view.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_first_consult;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 2);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off, this list does not pass its scroll events to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position
                    , ChooseFieldBean item) {
                // The chip index is reset before the parent changes, so the rebind after
                // notifyDataSetChanged selects chip 0, the 全部 entry carrying the parent's id.
                // Switching from parent 5 to parent 9 therefore sets fieldId to "9" and requests
                // page 1.
                topAdapter2.setCurrentItem(0);
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setTopAdapter2() {
        topAdapter2 = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            public void onBind(RecyclerViewHolder helper, int position, ChooseFieldBean.ChildrenBeanX item) {
                TextView view = helper.getView(R.id.tv_content);
                view.setText(item.getName());
                LinearLayout view1 = helper.getView(R.id.ll_content);
                // Binding the selected chip sets fieldId, restarts at page 1 and fires the camp
                // request only when its id differs from fieldId, so rebinding the same chip sends
                // nothing. The selected index returns to 0 when the parent field changes.
                if (currentItem == position) {
                    view1.setBackgroundResource(R.drawable.bg_yellows_corners_8dp);
                    view.setTextColor(0xffD79C34);
                    if (!(item.getId() + "").equals(fieldId)) {
                        fieldId = item.getId() + "";
                        pageNum = 1;
                        ConsultingTeacher();
                    }
                } else {
                    view1.setBackgroundResource(R.drawable.bg_gray_corners_8dp);
                    view.setTextColor(Common.getColor(R.color.color_F3));
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_all_consulting;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, top_list2, 2);
        top_list2.setAdapter(topAdapter2);
        // Chip 0 starts selected, so the first bind after the chip row gets data fires a request
        // for the 全部 entry.
        topAdapter2.setCurrentItem(0);
        topAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position
                    , ChooseFieldBean.ChildrenBeanX item) {
                // Only the index changes here; the request itself is made from onBind when the
                // newly selected chip rebinds.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取分类
     */
    public void getField() {
        // Posts an empty body. The response data is an encrypted string that AESUtils decrypts
        // before parsing.
        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/careu/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                // Parsing runs only when IsNull.isNullOrEmpty reports true for the decrypted text;
                // the same helper guards the list and parentId below.
                if (IsNull.isNullOrEmpty(s)) {
                    List<ChooseFieldBean> list = GsonUtil.jsonToList(s, ChooseFieldBean.class);
                    if (IsNull.isNullOrEmpty(list)) {
                        // The adapter gets the list before the loop below marks the matching
                        // parent and prepends entries to each parent's children list.
                        mAdapter.setNewData(list);
                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.e("ss======" + i);
                            if (IsNull.isNullOrEmpty(parentId)) {
                                // Ids are compared as strings, so parentId "5" matches a field
                                // whose id is 5. Every match sets the selected index, so with
                                // duplicate ids the last match wins.
                                if (parentId.equals(list.get(i).getId() + "")) {
                                    mAdapter.setCurrentItem(i);
                                }
                            }
                            ChooseFieldBean chooseFieldBean = list.get(i);
                            List<ChooseFieldBean.ChildrenBeanX> children = chooseFieldBean.getChildren();
                            // Each parent gains a first child named 全部 that carries the parent's
                            // id. For example, parent 5 with children 7 and 8 becomes [全部(5), 7,
                            // 8], so chip 0 requests camps for the whole parent field.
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

    /**
     * 分页查询所选分类下的训练营
     */
    public void ConsultingTeacher() {
        // Sends pageNum, pageSize and fieldId as an encrypted string. pageNum is a shared counter
        // that a chip change and pull-to-refresh both set to 1.
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("fieldId", fieldId);
        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/app/camp/page"
                , baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String s = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + s);

                        if (IsNull.isNullOrEmpty(s)) {
                            ThreeFragmentBean threeFragmentBean = GsonUtil.GsonToBean(s, ThreeFragmentBean.class);
                            allData = threeFragmentBean.getRecordList();
                            int total = threeFragmentBean.getTotal();//总条数
                            // A non-empty first page replaces the list and installs the empty
                            // view, but does not advance pageNum.
                            if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                                consultAdapter.setNewData(allData);
                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                consultAdapter.setEmptyView(emptyView);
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
                        // Both indicators are finished whichever branch ran, and onError does the
                        // same, so neither spinner is left running after a response.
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

    private void teacherAdapter() {
        consultAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean item) {
                ImageView view = holder.getView(R.id.img_1);
                ImageView view1 = holder.getView(R.id.img_2);
                ImageView view2 = holder.getView(R.id.img_3);
                ImageView view3 = holder.getView(R.id.img_youhui);
                ImageView view4 = holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(view4, item.getImgUrl(), 8);
                // The camp name is rendered as HTML markup through Html.fromHtml.
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));
                holder.setText(R.id.tv_price, item.getCurrentPrice() + "");
                TextView view5 = holder.getView(R.id.tv_text);
                LinearLayout view6 = holder.getView(R.id.ll_l3);
                if (item.getType() == 1) {//拼团
                    view3.setVisibility(View.VISIBLE);
                    view3.setBackgroundResource(R.mipmap.pintuan_list_tag);
                    // Shows enrolment as enterNum/enterTotal, for example 3/5.
                    view5.setText(item.getEnterNum() + "/" + item.getEnterTotal());
                    view6.setVisibility(View.VISIBLE);
                    List<String> userImgUrlList = item.getUserImgUrlList();
                    // Rows are recycled, so all three avatar slots are cleared first. Without
                    // this, a row with one avatar would keep the second and third images of the
                    // row it reused.
                    view.setImageDrawable(null);
                    view1.setImageDrawable(null);
                    view2.setImageDrawable(null);
                    // Only the first three URLs are shown, and an empty list leaves every slot
                    // blank.
                    int size = userImgUrlList.size();
                    if (size == 1) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), view);
                    } else if (size == 2) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), view);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), view1);
                    } else if (size >= 3) {
                        GlideUtil.loadCircleImage(userImgUrlList.get(0), view);
                        GlideUtil.loadCircleImage(userImgUrlList.get(1), view1);
                        GlideUtil.loadCircleImage(userImgUrlList.get(2), view2);
                    }
                } else {
                    view3.setVisibility(View.GONE);
                    // Other camp types hide the tag and avatar strip and show only the count
                    // followed by 人已报名.
                    view5.setText(item.getEnterNum() + "人已报名");
                    view6.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_four_type;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, 1);
        mRecyclerView_teacher.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down resets pageNum to 1 before calling getData. Load-more calls getData with the
        // counter as ConsultingTeacher last left it.
        mSmartRefreshLayout.setOnRefreshListener(
                refreshLayout -> {
                    pageNum = 1;
                    getData();
                }
        ).setOnLoadMoreListener(refreshLayout -> getData());

        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view
                    , int position, ThreeFragmentBean.RecordListBean item) {
                // Type 1 camps open TrainingMsgActivity and all others OrdinaryMsgActivity. The id
                // goes as a String extra named Id, and the request code is 100.
                if (item.getType() == 1) {
                    mIntent = new Intent(mContext, TrainingMsgActivity.class);
                } else {
                    mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id", item.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
    }

    /**
     * 跳转咨询师某个页面
     */
    public void SearchPage(String teacherId) {
        // Requests the teacher's base info with type fixed to "2", then routes by the type of the
        // returned LonghairBean.
        BaseParams baseParams = new BaseParams();
        baseParams.put("teacherId", teacherId);
        baseParams.put("type", "2");
        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo"
                , baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String s = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + s);
                        if (IsNull.isNullOrEmpty(s)) {
                            LonghairBean longhairBean = GsonUtil.GsonToBean(s, LonghairBean.class);
                            if (longhairBean.getType() == 1) {//长发
                                mIntent = new Intent(mContext, LonghairActivity.class);
                                // Type 1 opens LonghairActivity with the same teacherId and waits
                                // for a result under request code 100.
                                mIntent.putExtra("teacherId", teacherId);
                                startActivityForResult(mIntent, 100);
                            } else {//机构
                                LonghairBean.OrganizationBean organization = longhairBean.getOrganization();
                                // InstitutionsActivity opens only when the IsNull check holds for
                                // organization. Its id goes as a String under InstitutionsId, and
                                // unlike the other branch no result is awaited.
                                if (IsNull.isNullOrEmpty(organization)) {
                                    String s1 = organization.getId() + "";
                                    mIntent = new Intent(mContext, InstitutionsActivity.class);
                                    mIntent.putExtra("InstitutionsId", s1);
                                    startActivity(mIntent);
                                }
                            }
                        }
                    }
                });

    }
}
