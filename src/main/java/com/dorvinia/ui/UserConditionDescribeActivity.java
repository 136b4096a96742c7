/*
 * Read-only view of a problem description and its attached pictures, both taken from the intent.
 * initView builds the grid adapter first, and initData then splits the comma-separated image
 * string into items and refreshes the grid. Tapping a picture opens it in the viewer. The order
 * matters, because initData calls setNewData on the adapter that initView creates.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.common.Common;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserConditionDescribeActivity extends BaseActivity {
    @BindView(R.id.tv_bignqingmsg)
    TextView tv_bignqingmsg;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String Describe;
    /**
     * Comma-separated image URLs. For example, "a.jpg,b.jpg" becomes two grid items.
     */
    private String DescribeImg;

    /**
     * The adapter is built on this list and later refreshed with the same list, so the two share
     * one instance.
     */
    private List<PictureSelectorBean> picStartList = new ArrayList<>();
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_user_condition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("问题描述");
        setStartPicAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Describe = mIntent.getStringExtra("Describe");
        DescribeImg = mIntent.getStringExtra("DescribeImg");

        if (IsNull.isNullOrEmpty(DescribeImg)) {
            List<String> datass = Arrays.asList(DescribeImg.split(","));

            for (int i = 0; i < datass.size(); i++) {
                // Each split segment becomes one item, in order. String.split keeps empty segments
                // in the middle, so "a,,b" gives three items with an empty middle URL.
                picStartList.add(new PictureSelectorBean().setAdd(false).setUrl(datass.get(i)));
            }

            picStartAdapter.setNewData(picStartList);
        }

        tv_bignqingmsg.setText(Describe);
    }

    private void setStartPicAdapter() {
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public void onBind(RecyclerViewHolder holder, int RealPosition, PictureSelectorBean data) {
                ImageView im_delete = (ImageView) holder.getView(R.id.ib_delete);
                // The delete icon from the shared item layout is hidden because pictures here
                // can't be removed.
                im_delete.setVisibility(View.GONE);
                ImageView im_pic = (ImageView) holder.getView(R.id.im_pic);
                GlideUtil.loadImg(data.getUrl(), im_pic);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_pic_add;
            }
        };

        // Lays the pictures out in a grid three columns wide.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, 1);
        mRecyclerView.setAdapter(picStartAdapter);

        // Opens the tapped item's URL in the full-screen picture viewer.
        picStartAdapter.setOnItemClickListener((adapter, view, position, item) -> Common.pictureViewer(mContext, item.getUrl()));
    }
}
