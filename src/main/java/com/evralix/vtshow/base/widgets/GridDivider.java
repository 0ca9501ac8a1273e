/*
 * Gives every RecyclerView tile an equal margin on all four sides, so neighbouring tiles end up
 * one full spacing apart and the outer tiles half a spacing from the edge.
 */
package com.evralix.vtshow.base.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the tiles of a grid: each tile gets half the spacing (in dp) on every side.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int half;

    private GridDivider(int spacingPx) {
        // Integer division drops an odd pixel: 15 px gives 7 on each side.
        this.half = spacingPx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }

    public static class Builder {
        private final Context context;
        private int spacing;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public GridDivider build() {
            // Converts dp to pixels with the screen density and rounds. For example, spacing 8 at
            // density 2.75 gives 22 px, which is 11 per side. Without setSpacing the spacing is 0.
            return new GridDivider(Math.round(spacing * context.getResources().getDisplayMetrics().density));
        }
    }
}
