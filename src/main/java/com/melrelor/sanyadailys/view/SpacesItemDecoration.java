/*
 * Gives every RecyclerView item the same inset on all four sides, so two neighbouring items end up
 * twice the constructor value apart; for example, 8 gives 16 between items and 8 at the outer
 * edges.
 */
package com.melrelor.sanyadailys.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int halfSpace;

    public SpacesItemDecoration(int space){
        this.halfSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = halfSpace;
        outRect.bottom = halfSpace;

        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }

}
