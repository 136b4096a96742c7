/*
 * Builds an ItemDecoration from a Builder whose four values are copied once into final fields.
 * getItemOffsets reserves the space for each line and onDraw paints into that same space. Both ask
 * hasDivider, so they agree on which items get a line, and both ask rightWidth, so they agree on
 * whether a right line exists.
 */
package com.dorvinia.util.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider in one colour: a line height pixels tall under each item and, in a grid, a line width
 * pixels wide to its right. The last footerCount items get none; zero or less leaves none out.
 */
public class RecyclerViewCommonDivider extends RecyclerView.ItemDecoration {
    /**
     * One Paint serves both rectangles; only its colour is ever set, from the builder.
     */
    private final Paint paint = new Paint();
    private final int height;
    private final int width;
    private final int footerCount;

    private RecyclerViewCommonDivider(Builder builder) {
        paint.setColor(builder.color);
        height = builder.height;
        width = builder.width;
        footerCount = builder.footerCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Example: 10 items with footerCount 2 give lines to positions 0 to 7 only; footerCount -3
        // is clamped to 0, so all 10 get one. A child with NO_POSITION gets none, and the list
        // needs an adapter set.
        return position != RecyclerView.NO_POSITION
                && position < parent.getAdapter().getItemCount() - Math.max(footerCount, 0);
    }

    private int rightWidth(RecyclerView parent) {
        // Only a GridLayoutManager or a subclass gets the right line; any other layout reserves
        // and draws no right width.
        return parent.getLayoutManager() instanceof GridLayoutManager ? width : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, rightWidth(parent), height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = rightWidth(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // The bottom line is stretched by the right width so it also fills the corner under
            // the right line. Example: a child spanning x 0 to 100 with width 4 and height 2 gets
            // x 0 to 104 and a band 2 pixels tall below it.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + right, child.getBottom() + height, paint);
            if (right > 0) {
                // The right line only spans the child's own height; the bottom line already covers
                // the corner below it.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom(), paint);
            }
        }
    }

    /**
     * Any value left unset stays 0: colour 0 is fully transparent, height 0 gives no bottom line,
     * and footerCount 0 leaves no item out.
     */
    public static class Builder {
        private int color;
        private int height;
        private int width;
        private int footerCount;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder footerCount(int footerCount) {
            this.footerCount = footerCount;
            return this;
        }

        public RecyclerViewCommonDivider build() {
            return new RecyclerViewCommonDivider(this);
        }
    }
}
