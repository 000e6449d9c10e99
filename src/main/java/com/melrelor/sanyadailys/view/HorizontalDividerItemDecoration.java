/*
 * Draws a solid bar below each RecyclerView row. getItemOffsets reserves size pixels under every
 * row that is not hidden, and onDraw paints a rectangle of that height into the gap. The bar runs
 * from the parent's padded left edge to its padded right edge, narrowed by the margin provider.
 * Both methods go through hidden, so a row hidden by the visibility provider gets neither space
 * nor paint. Instances come only from Builder, which defaults size to 1 and both providers to
 * null.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间的横向分隔线：粗细 size 像素，左右边距与是否隐藏由提供者按行决定。
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Thickness in pixels, used both for the reserved bottom offset and for the drawn height.
     */
    private final int size;
    private final MarginProvider marginProvider;
    private final VisibilityProvider visibilityProvider;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        marginProvider = builder.marginProvider;
        visibilityProvider = builder.visibilityProvider;
        paint.setColor(0xFFE5E5E5);
    }

    private boolean hidden(int position, RecyclerView parent) {
        // NO_POSITION covers views that have no adapter position, such as rows being removed; they
        // get no gap and no bar.
        return position == RecyclerView.NO_POSITION
                || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom edge is offset, so the bar sits under its row; the last row gets one too
        // unless the provider hides it.
        outRect.set(0, 0, 0, hidden(position, parent) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) continue;
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (marginProvider != null) {
                left += marginProvider.dividerLeftMargin(position, parent);
                right -= marginProvider.dividerRightMargin(position, parent);
            }
            // The bar starts at the child's bottom edge, which is where the reserved gap begins.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int size = 1;
        private MarginProvider marginProvider;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder marginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider visibilityProvider) {
            this.visibilityProvider = visibilityProvider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
