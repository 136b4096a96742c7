/*
 * Lets a teacher pick up to five third-level fields from a three-level tree loaded from the
 * server, and saves the choice. getData fetches and decrypts the whole tree, marks the fields
 * passed in through the "fieldIns" extra as chosen, and fills the left category list. Binding the
 * current category row pushes that category's children into the right list, and each second-level
 * row builds its own grid of third-level fields. Every tap in a grid updates both the item's
 * chosen flag and idMap, which setTotal turns into the button label. The button joins idMap's keys
 * and posts them through UpdateUser, closing the screen on a 200 code.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ChooseFieldBean;
import com.dorvinia.bean.TeacherMyBean;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AmendChooseFieldActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Left-hand list of top-level categories; the row at the adapter's current item also decides
     * what itemAdapter shows.
     */
    private CommonRecyclerAdapter<ChooseFieldBean> mAdapter;
    /**
     * Right-hand list of the current category's second-level children. It must exist before
     * mAdapter binds any row, because binding the current row calls itemAdapter.setNewData.
     */
    private CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX> itemAdapter;

    private int mTotalCount = 0;
    /**
     * Fields the teacher already has. initData replaces this list with the intent extra, and
     * getSerializableExtra returns null when the extra is absent.
     */
    private List<TeacherMyBean.FieldInsBean> allData =new ArrayList<>();
    private List<Integer> ids =new ArrayList<>();

    /**
     * Selected third-level field ids. Only the key set matters: its size drives the five-item cap
     * and the counter, and its keys are what gets submitted; the Boolean values are never read.
     */
    private HashMap<Integer, Boolean> idMap = new HashMap<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("选择领域");
        initAdapter();
        itemAdapter();
    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        allData= (List<TeacherMyBean.FieldInsBean>) mIntent.getSerializableExtra("fieldIns");
        getData();

    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ChooseFieldBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(item.getName());

                View view_1 = holder.getView(R.id.view_1);
                // Binding the selected row is what refreshes the right-hand list, so a category
                // switch takes effect only through the full rebind done in the click listener.
                if (currentItem==position){
                    view_1.setVisibility(View.VISIBLE);
                   tv_name.setTextColor(Common.getColor(R.color.textcolor));
                    itemAdapter.setNewData(item.getChildren());
                }else {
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

        // Marks the first category as current, so the right list is filled as soon as data
        // arrives.
        mAdapter.setCurrentItem(0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChooseFieldBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ChooseFieldBean item) {
                // Moving the marker and rebinding every row lets onBind hide the old indicator,
                // show the new one and load the new category's children.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();

            }
        });
    }


    private void itemAdapter() {
        itemAdapter = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, final ChooseFieldBean.ChildrenBeanX item) {
                TextView tv_second_name = holder.getView(R.id.tv_second_name);
                ImageView img_head = holder.getView(R.id.img_head);
                tv_second_name.setText(item.getName());
                GlideUtil.loadImage(item.getLogo(),img_head);
                RecyclerView threeRecyclerView = holder.getView(R.id.threeRecyclerView);

                // A fresh grid adapter is made each time a second-level row binds. Chosen state
                // lives on the ChildrenBean objects rather than in the adapter, so marks survive
                // rebinding and switching categories.
                CommonRecyclerAdapter  adapter = new CommonRecyclerAdapter<ChooseFieldBean.ChildrenBeanX.ChildrenBean>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, ChooseFieldBean.ChildrenBeanX.ChildrenBean item) {
                        TextView tv_three_name = holder.getView(R.id.tv_three_name);
                        tv_three_name.setText(item.getName());
                        LinearLayout ll_content = holder.getView(R.id.ll_content);
                        if (item.isChoosed()){
                            ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                            tv_three_name.setTextColor(Common.getColor(R.color.white));
                        }else {
                            ll_content.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                            tv_three_name.setTextColor(Common.getColor(R.color.color_F3));

                        }

                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_three_name;
                    }
                };
                // Third-level fields are laid out three per row.
                RecyclerManager.GridLayoutManager(mContext, threeRecyclerView, 3, GridLayoutManager.VERTICAL);
                threeRecyclerView.setAdapter(adapter);
                adapter.setNewData(item.getChildren());

                // at most 5 fields can be selected
                adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener<ChooseFieldBean.ChildrenBeanX.ChildrenBean>) (adapter1, view, position1, item1) -> {
                    // Deselecting is always allowed. Selecting is refused with a toast once idMap
                    // holds five ids: with five chosen, a sixth tap leaves the item unmarked and
                    // the counter at 5/5.
                    if (item1.isChoosed()){
                        item1.setChoosed(false);
                        idMap.remove(item1.getId());
                        adapter1.notifyDataSetChanged();
                    }else {
                        if (idMap.size()<5){
                            // The id is stored before the flag flips, so the stored value is
                            // false; only the key is used later.
                            idMap.put(item1.getId(), item1.isChoosed());
                            item1.setChoosed(true);
                            adapter1.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShort("您已经选择领域达到上限！");
                        }
                    }

                    // Runs after every tap, including a refused one, so the counter matches idMap.
                    setTotal();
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
     * Refreshes the button from idMap. With none chosen it gets the grayed background, otherwise
     * the active one, and the label shows the count out of five; for example, three ids give "选好了
     * (已选3/5)". Only the look changes, so the zero case is handled again on click.
     */
    private void setTotal() {
        mTotalCount = idMap.size();
        if (mTotalCount == 0) {
            tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
        } else {
            tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
        }
        tv_next.setText("选好了" + " (已选" + mTotalCount + "/5)");
    }

    @Override
    public void getData() {

        // Posts an empty body. The reply's data field is AES-encrypted JSON holding the whole
        // category tree, which is decrypted before parsing.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/field/findAll", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)){
                    List<ChooseFieldBean> userList = GsonUtil.jsonToList(decrypt, ChooseFieldBean.class);
                    if (IsNull.isNotEmpty(userList)){
                        // mark the fields the teacher already has as selected
                        for (int i = 0; i < userList.size(); i++) {
                            List<ChooseFieldBean.ChildrenBeanX> children1 = userList.get(i).getChildren();
                            for (int z = 0; z < children1.size(); z++) {
                                ChooseFieldBean.ChildrenBeanX childrenBeanX1 = children1.get(z);
                                for (int k = 0; k < childrenBeanX1.getChildren().size(); k++) {
                                    ChooseFieldBean.ChildrenBeanX.ChildrenBean childrenBean = childrenBeanX1.getChildren().get(k);
                                    if (IsNull.isNullOrEmpty(allData)){
                                        for (int j = 0; j < allData.size(); j++) {
                                            if (childrenBean.getId()==allData.get(j).getId()) {
                                                childrenBean.setChoosed(true);
                                                idMap.put(childrenBean.getId(), true);
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // Setting the data binds row 0, which fills the right list; setTotal then
                        // shows the preloaded count.
                        mAdapter.setNewData(userList);

                        setTotal();
                    }
                }
            }
        });
    }

    @OnClick({R.id. tv_next })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id. tv_next :
                // With at least one id, the keys are joined into a comma list; keys 12 and 7 give
                // "12,7" or "7,12". The order follows HashMap iteration, not the order of taps.
                if (idMap.size()>0){
                    StringBuilder builder = new StringBuilder();
                    Set<Integer> integers = idMap.keySet();
                    Iterator<Integer> iterator = integers.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        // A comma goes before every id except the first, so there is no leading or
                        // trailing separator.
                        if (builder.length() > 0) {
                            builder.append(",");
                            builder.append(next);
                        } else {
                            builder.append(next);
                        }
                    }
                    UpdateUser(builder.toString());

                }else {
                    ToastUtils.showShort("请选择领域！");
                }


                break;

        }
    }

    /**
     * Sends the comma list under "fields" in an encrypted body. The screen closes only when the
     * reply code is 200; otherwise it stays open with the selection intact.
     */
    public void UpdateUser(String fields) {
        BaseParams params = new BaseParams();
        params.put("fields", fields);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/updTeacherBaseInfo",  params.toEncryptString(),new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode()==200){
                    finish();
                }
            }
        });
    }
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_amend_field;
    }
}
