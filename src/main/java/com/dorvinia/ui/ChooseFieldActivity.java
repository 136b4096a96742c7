/*
 * Lets the user choose up to five fields from a three-level category tree and pass their ids on.
 * getData fetches the tree as an encrypted string, decrypts it and parses it into the top-level
 * list. The highlighted top-level row hands its children to the middle list while it is being
 * bound, and each middle row builds its own three-column grid of leaf items. Taps in any grid
 * toggle a leaf's chosen flag, while mtotalCount and Ids track choices across all grids; the next
 * button joins those ids into a comma string for LabelActivity.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.ChooseFieldBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ChooseFieldActivity extends BaseActivity {

    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Top-level adapter; its current item decides which children the middle list shows.
     */
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    private CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX> itemAdapter;
    /**
     * Number of chosen leaves across every grid, held between 0 and 5 by the checks in the leaf
     * binding and always changed together with Ids.
     */
    private int mtotalCount=0;
    /**
     * 已选领域的 id
     */
    private ArrayList<Integer> Ids = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding a top-level row calls itemAdapter.setNewData, so itemAdapter must exist before
        // mAdapter receives any data.
        initAdapter();
        itemAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                View view_1 = holder.getView(R.id.view_1);
                // Only the highlighted row feeds the middle list, so switching rows replaces the
                // whole middle column with that category's children; the marker view and the text
                // color show the highlight.
                if (currentItem == position) {
                    view_1.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(Common.getColor(R.color.textcolor));

                    itemAdapter.setNewData(item.getChildren());

                } else {
                    view_1.setVisibility(View.INVISIBLE);
                    tv_name.setTextColor(Common.getColor(R.color.hintcolor));

                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_choose_name;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // Row 0 is highlighted before any data arrives, so the first category's children appear as
        // soon as that row is bound.
        mAdapter.setCurrentItem(0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean item) {
                // Every row is rebound because both the old and the new highlighted rows change
                // their look.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void itemAdapter() {
        itemAdapter = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean.ChildrenBeanX item) {
                TextView tv_first_name = holder.getView(R.id.tv_second_name);
                ImageView img_head = holder.getView(R.id.img_head);
                tv_first_name.setText(item.getName());
                GlideUtil.loadImage(item.getLogo(), img_head);

                RecyclerView threeRecyclerView = holder.getView(R.id.threeRecyclerView);
                // This local mAdapter is a new grid adapter for each bound middle row and hides
                // the activity field of the same name.
                CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX.ChildrenBean> mAdapter = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX.ChildrenBean>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean.ChildrenBeanX.ChildrenBean item) {
                        TextView tv_third_name = holder.getView(R.id.tv_three_name);
                        LinearLayout ll_content = holder.getView(R.id.ll_content);
                        // The base look comes from the bean's chosen flag, which lives on the item
                        // and so survives rebinding.
                        if (item.isChoosed()) {
                            ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                            tv_third_name.setTextColor(Common.getColor(R.color.white));
                        } else {
                            ll_content.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                            tv_third_name.setTextColor(Common.getColor(R.color.color_F3));
                        }
                        tv_third_name.setText(item.getName());
                        // currentItem here belongs to this grid; the tap handler below sets it and
                        // rebinds the grid, so this binding is what toggles the tapped leaf.
                        if (currentItem == position) {
                            if (item.isChoosed()) {
                                ll_content.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                                tv_third_name.setTextColor(Common.getColor(R.color.color_F3));
                                // Deselecting lowers the count, drops the id from Ids, and greys
                                // the next button once nothing is chosen.
                                mtotalCount--;
                                for (int i = 0; i < Ids.size(); i++) {
                                    if (item.getId() == Ids.get(i)) {
                                        Ids.remove(i);
                                    }
                                }
                                if (mtotalCount == 0) {
                                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                }
                                item.setChoosed(false);
                            } else {
                                // Selection is refused at five: with four chosen, a tap brings the
                                // count to 5 and the label to 已选5/5, and any further unchosen tap
                                // only shows the limit toast.
                                if (mtotalCount == 5) {
                                    ToastUtils.showShort("您已经选择领域达到上限！");
                                } else {
                                    ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                                    tv_third_name.setTextColor(Common.getColor(R.color.white));
                                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                                    mtotalCount++;
                                    Ids.add(item.getId());
                                    item.setChoosed(true);
                                }
                            }
                            // The label changes only when the tapped leaf is bound, including
                            // after a refused selection.
                            tv_next.setText("选好了 (已选"+mtotalCount+"/5)");
                        }
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_three_name;
                    }
                };
                // Three columns holding the leaf items of this middle entry.
                RecyclerManager.GridLayoutManager(mContext, threeRecyclerView, 3, LinearLayoutManager.VERTICAL);
                threeRecyclerView.setAdapter(mAdapter);
                mAdapter.setNewData(item.getChildren());
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean.ChildrenBeanX.ChildrenBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean.ChildrenBeanX.ChildrenBean item) {
                        adapter.setCurrentItem(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_second_name;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, itemRecyclerView, LinearLayoutManager.VERTICAL);
        itemRecyclerView.setAdapter(itemAdapter);
    }

    /**
     * 获取领域类目
     */
    @Override
    public void getData() {
        // Posts an empty body; the response data is an encrypted string that is decrypted before
        // being parsed as a JSON list of top-level categories.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    List<ChooseFieldBean> fieldBeans = GsonUtil.jsonToList(s, ChooseFieldBean.class);
                    if (IsNull.isNotEmpty(fieldBeans)) {
                        // Row 0 is already current, so binding it fills the middle list with its
                        // children.
                        mAdapter.setNewData(fieldBeans);
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_choose_field;
    }


    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next://选好了
                // With nothing chosen, the tap does nothing.
                if (Ids.isEmpty()) {
                    break;
                }
                // Ids [3, 7] build "3,7,", and the substring drops the final comma to give "3,7";
                // the empty check above guarantees there is a comma to cut.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < Ids.size(); i++) {
                    stringBuilder.append(Ids.get(i) + ",");
                }
                String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
                mIntent = new Intent(mContext,LabelActivity.class);
                mIntent.putExtra("label",substring);
                // Request code 100 marks the LabelActivity result.
                startActivityForResult(mIntent,100);
                break;
        }
    }


}
