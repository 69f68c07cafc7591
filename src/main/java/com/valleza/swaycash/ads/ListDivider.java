/*
 * Draws a one-dp line after each visible child of a RecyclerView and reserves that same space
 * through item offsets, so the lines fall in the gaps instead of over items. The constructor's
 * orientation chooses between lines below children (VERTICAL) and lines to the right of children
 * (HORIZONTAL); any other value throws IllegalArgumentException. The color comes from a resource,
 * either the default split-line color or one the caller passes.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valleza.swaycash.R;

public class ListDivider extends RecyclerView.ItemDecoration {
    private int dividerSize;
    private Paint mPaint;
    private int mOrientation;

    public ListDivider(Context context, int orientation) {
        // These defaults are overwritten at once. dividerSize starts at 1 so the dp conversion
        // below yields one dp in pixels, truncated to an int; for example density 3.0 gives 3 px
        // and density 1.5 gives 1 px.
        this.mOrientation = LinearLayoutManager.VERTICAL;
        this.dividerSize = 1;
        this.mOrientation = orientation;
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        } else {
            this.dividerSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerSize, context.getResources().getDisplayMetrics());
            this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.mPaint.setColor(AppUtils.getColor(R.color.color_split_line));
            this.mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Same as the other constructor, except that color is a resource id resolved through
     * AppUtils.getColor.
     */
    public ListDivider(Context context, int orientation, int color) {
        this.mOrientation = LinearLayoutManager.VERTICAL;
        this.dividerSize = 1;
        this.mOrientation = orientation;
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        } else {
            this.dividerSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerSize, context.getResources().getDisplayMetrics());
            this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.mPaint.setColor(AppUtils.getColor(color));
            this.mPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(this.mOrientation == LinearLayoutManager.VERTICAL) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }

    }

    /**
     * Each line spans the parent's width inside its padding, starts just below the child's bottom
     * margin and is dividerSize pixels tall.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();

        for(int i = 0; i < childSize; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + this.dividerSize;
            canvas.drawRect(left, top, right, bottom, this.mPaint);
        }

    }

    /**
     * Mirror of drawVertical: each line spans the padded height and starts right of the child's
     * right margin.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();

        for(int i = 0; i < childSize; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + this.dividerSize;
            canvas.drawRect(left, top, right, bottom, this.mPaint);
        }

    }

    /**
     * Every item, including the last one, gets the gap at its bottom or right edge, which matches
     * where onDraw paints the line.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(this.mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, this.dividerSize);
        } else {
            outRect.set(0, 0, this.dividerSize, 0);
        }

    }
}
