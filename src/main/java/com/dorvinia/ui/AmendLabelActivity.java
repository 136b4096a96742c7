/*
 * Edits a teacher's list of specialty labels and saves it. initData splits the comma-separated
 * "goodatLabel" extra into rows. ll_add opens AddLabelNameActivity, and onActivityResult appends
 * the returned name while fewer than five rows exist. Each row's delete button removes that row.
 * picStartList is the list all these steps change, and confirming joins its names with commas and
 * posts them as "goodLabel".
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AmendLabelActivity extends BaseActivity {
    private String goodatLabel, goods;
    private String fields;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Rows shown in the list, and the source of the string submitted on confirm.
     */
    private List<PictureSelectorBean> picStartList = new ArrayList<>();
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    private int[] labels;

    /**
     * Scratch list of names rebuilt from picStartList on every confirm.
     */
    private List<String> goodLabel = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLabelAdapter();

    }

    @Override
    protected void initData() {
        tv_next.setText("确认");
        mIntent = getIntent();
        goodatLabel = mIntent.getStringExtra("goodatLabel");
        LogUtils.e("goodatLabel========" + goodatLabel);
        // Starting labels turn the confirm button on. The initial list is not capped at five; the
        // cap applies only to later additions.
        if (IsNull.isNullOrEmpty(goodatLabel)) {
            // split(",") on "a,b" yields two rows, "a" and "b".
            List<String> myLabel = Arrays.asList(goodatLabel.split(","));
            for (int i = 0; i < myLabel.size(); i++) {
                picStartList.add(new PictureSelectorBean().setAdd(false).setName(myLabel.get(i)));
            }
            picStartAdapter.setNewData(picStartList);
            tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
            tv_next.setEnabled(true);
        }
    }


    private void setLabelAdapter() {
        // Cleared before the adapter is built, so the adapter starts with an empty list.
        picStartList.clear();
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {

            @Override
            public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                LinearLayout ll_delete = holder.getView(R.id.ll_delete);

                tv_name.setText(item.getName());
                // Removing the last row grays out and disables the confirm button, so this route
                // never reaches updTeacherBaseInfo with an empty list.
                ll_delete.setOnClickListener(view -> {
                    picStartList.remove(item);
                    picStartAdapter.notifyDataSetChanged();

                    if (picStartList.size() == 0) {
                        tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                        tv_next.setEnabled(false);
                    }
                });

            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_label_add;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(picStartAdapter);

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_choose_label;
    }

    @OnClick({R.id.ll_add, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Request code 5 pairs with the check in onActivityResult.
                startActivityForResult(new Intent(this, AddLabelNameActivity.class), 5);

                break;
            case R.id.tv_next:
                updTeacherBaseInfo();

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent i = getIntent();
        // 添加
        if (requestCode == 5 && resultCode == 6 && i != null) {
            String name = data.getStringExtra("Name");
            if (picStartList.size() < 5) {
                picStartList.add(new PictureSelectorBean().setName(name));
                picStartAdapter.notifyDataSetChanged();
                tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                tv_next.setEnabled(true);
            } else {
                ToastUtils.showShort("最多添加5个标签");
            }

        }
    }

    /**
     * Joins the row names with a trailing comma and then cuts the last character; for example,
     * ["art","music"] gives "art,music," and then "art,music". An empty list would make substring
     * end at -1 and throw, so at least one row is required.
     */
    private void updTeacherBaseInfo() {
        // 获取专长选中的标签
        goodLabel.clear();
        for (int i = 0; i < picStartList.size(); i++) {
            goodLabel.add(picStartList.get(i).getName());
        }
        LogUtils.e("goodLabel=======" + GsonUtil.GsonString(goodLabel));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < goodLabel.size(); i++) {
            builder.append(goodLabel.get(i));
            builder.append(",");
        }
        goods = builder.toString();
        goods = goods.substring(0, goods.length() - 1);

        LogUtils.e("goods======" + goods);
        UpdateUser(goods);

    }

    /**
     * Posts the joined labels under "goodLabel" in an encrypted body. The screen closes only on
     * reply code 200.
     */
    public void UpdateUser(String fields) {
        BaseParams params = new BaseParams();
        params.put("goodLabel", fields);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/updTeacherBaseInfo",  params.toEncryptString(),new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode()==200){
                    finish();
                }
            }
        });
    }


}
