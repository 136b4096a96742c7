/*
 * Gives each grid item spacing offsets for a RecyclerView. The horizontal gap is spread evenly
 * across columns from the container width and a fixed item width. The vertical gap is split in
 * half above and below each item, with the outer top and bottom edges of the grid set to zero. The
 * grid's column count must match the columns value passed in.
 */
package com.dorvinia.util.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InnerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "InnerItemDecoration";
    /**
     * space is the full vertical gap between rows. width and itemWidth are in pixels and set the
     * horizontal spread.
     */
    private int space, columns; // 1.边距, 2.列数
    private int width, height, itemWidth, itemHeight; // 1.基准宽的长度, 2.基准高的长度, 3.控件的长度, 4.控件的高
    public InnerItemDecoration(int space, int height, int width, int itemHeight, int itemWidth, int columns) {
        this.space = space;
        this.columns = columns;
        this.width = width;
        this.height = height;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }
    //获取上下左右边距，边距和边距之间都会匹配间隔的尺寸
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取当前item在RecyclerView中的位置
        int position = parent.getChildAdapterPosition(view);
        // 获取 RecyclerView 中 Item 的数量
        int count = parent.getAdapter().getItemCount();
        //每个Item的四个方向上面加上变量定义好的间隔
        outRect.top = space / 2;
        // With half the gap on each side, two adjacent rows add up to one full space.
        outRect.bottom = space / 2;
        // The leftover width is divided by (columns-1)*columns and multiplied by the column index.
        // For example, width 1080, itemWidth 240 and 4 columns leave 120 px, which gives 10 px per
        // step, so column 3 gets a left offset of 30.
        outRect.left = (int) ((((double) width - itemWidth * columns) / (((columns - 1) * columns))) * (position % columns));
        //如果是第一行，那么到画布的顶边距离为0
        //position比列数小，说明在第一行
        if (position < columns){
            outRect.top = 0;
        }
        //如果 position 所在行是最后一行
        if(position >= (int) (Math.ceil((double) count / columns)*columns) - columns){
            outRect.bottom = 0;
        }
    }
}
