/*
 * Holds static helpers that attach layout managers and item decorations to a RecyclerView. The
 * divider overloads chain down to one builder call, filling in black and a zero start padding as
 * defaults. addItemDecorationGrid waits for layout, reads the measured size of the list and its
 * first child, and feeds these into InnerItemDecoration for a four-column grid.
 */
package com.dorvinia.util.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.R;
import com.dorvinia.common.Common;

public  class RecyclerManager {
    //单样式列表布局
    public static void LinearLayoutManager(Context mContext, RecyclerView mRecyclerView,int mOrientation){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        if (mOrientation == 1){
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }else {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }
    //网格列表布局
    public static void GridLayoutManager(Context mContext, RecyclerView mRecyclerView,int mColum,int mOrientation){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,mColum);
        if (mOrientation == 1){
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }else{
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }
    /**
     * 添加网格分割线，横竖方向宽度均为 padding
     * @param mRecyclerView
     * @param padding
     */
    public static void addGridItemDecoration(final RecyclerView mRecyclerView, final int padding) {
        // The same padding value sets both the divider height and its width, in the color black.
        mRecyclerView.addItemDecoration(RecyclerViewCommonDivider.builder()
                .color(Common.getColor(R.color.black))
                .height(padding)
                .width(padding)
                .footerCount(-1)
                .build());
    }
    /**
     * 添加黑色分割线
     *
     * @param mRecyclerView
     * @param padding
     */
    public static void addItemDecoration(final RecyclerView mRecyclerView, final int padding) {
        // This resolves black once and passes the resulting color value down to the next overload.
        addItemDecoration(mRecyclerView, padding, Common.getColor(R.color.black));
    }
    public static void addItemDecoration(final RecyclerView mRecyclerView, final int padding, final int colorResId) {
        addItemDecoration(mRecyclerView, 0, padding, colorResId);
    }
    /**
     * 添加指定颜色的分割线，startPadding 未使用
     * @param mRecyclerView
     * @param startPadding
     * @param endPadding
     */
    public static void addItemDecoration(final RecyclerView mRecyclerView, final int startPadding, final int endPadding, final int colorResId) {
        // Only endPadding reaches the builder, as the divider height. The colorResId argument is
        // passed straight to color() as received.
        mRecyclerView.addItemDecoration(RecyclerViewCommonDivider.builder()
                .color(colorResId)
                .height(endPadding)
                .footerCount(0)
                .build());
    }
    /**
     * 设置空隙
     *
     */
    public static void addSpacesItemDecoration(RecyclerView mRecyclerView, int space){
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));
    }
    public static void addItemDecoration(Context mContext, RecyclerView mRecyclerView){
    }
    /**
     * 列表空隙四等份
     */
    public static void addItemDecorationGrid(final Context context,RecyclerView recyclerView){
        // Posting defers the work until after the pending layout pass, so the width and the first
        // child's size are real measurements rather than zero.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int width = recyclerView.getWidth();
                int height = recyclerView.getMeasuredHeight();
                int itemWidth = 0;
                int itemHeight = 0;
                // If the layout manager or the first child is missing, the catch leaves itemWidth
                // and itemHeight at 0. With itemWidth 0, the left offset per column becomes
                // width/12; for example, a width of 1080 gives 90 px per column step.
                try {
                    itemWidth = recyclerView.getLayoutManager().getChildAt(0).getWidth();
                    itemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight(); //单位px
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // A 50 dp row gap is converted to pixels for the current density. The column count
                // of 4 must match the grid's span count for the offsets to line up.
                int space = Common.dipToPx(50, context);
                recyclerView.addItemDecoration(new InnerItemDecoration(space, height, width, itemHeight, itemWidth, 4));
            }
        });
    }
}
