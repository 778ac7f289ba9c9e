/*
 * Measures and places children in rows that wrap and sit flush against the right edge. onMeasure
 * and onLayout apply the same row-breaking rule to the visible children: a row closes when the
 * next child's width plus margins would pass the width inside the padding. Because both passes use
 * that rule, the rows that get laid out match the size that was measured. onLayout hands each
 * finished row to layoutLine, which places it from the right and aligns the children to the row's
 * top. Gone children take no space in either pass.
 */
package com.lordavex.android.view.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow of tag chips aligned to the right edge: children fill rows from the right, in adding order
 * read left to right, and wrap to a new row when a child no longer fits. Children carry
 * MarginLayoutParams; a child added without params gets wrap-content ones.
 */
public class RightFlowLayout extends ViewGroup {

    public RightFlowLayout(Context context) {
        super(context);
    }

    public RightFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED width sets no row limit, so all children land on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With zero used space, each child is measured against the whole parent spec minus
            // padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check means a child wider than the row never leaves an empty row
            // behind; it gets a row of its own. With maxLineWidth 300, a row at 250 and a child 80
            // wide, 330 > 300, so the row closes at width 250 and the child starts the next row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop never closes the last row, so it is added here. With no visible children both
        // totals stay 0 and the size is just the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;

        // EXACTLY takes the given size. AT_MOST takes content plus padding, capped at the given
        // size. UNSPECIFIED takes content plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : usedHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the final width rather than kept from onMeasure, so the breaks
        // follow the width the view actually received.
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int lineStart = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // The range lineStart..i can include gone children between visible ones;
                // layoutLine skips them.
                layoutLine(lineStart, i, top, lineWidth);
                top += lineHeight;
                lineStart = i;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Places the final row. With no children the range is empty and nothing happens.
        layoutLine(lineStart, getChildCount(), top, lineWidth);
    }

    /**
     * Places children [from, to) on one row ending at the right padding edge.
     */
    private void layoutLine(int from, int to, int top, int lineWidth) {
        // The row starts lineWidth to the left of the right padding edge. With width 400, right
        // padding 10 and a row 150 wide, the first child's margin box starts at x 240.
        int left = getWidth() - getPaddingRight() - lineWidth;
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Advancing by the whole margin box places neighbouring children margin to margin.
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * When this returns false, the parent converts a child's params through
     * generateLayoutParams(LayoutParams) as the child is added. That keeps the MarginLayoutParams
     * casts in measure and layout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
