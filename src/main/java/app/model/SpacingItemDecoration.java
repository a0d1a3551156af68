/*
 * Gives every RecyclerView item the same margin on all four sides. The margin comes from a
 * dimension resource, resolved to pixels once in the constructor.
 */
package app.model;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(@NonNull Context context, @DimenRes int spacing) {
        // Convert the dimension resource to pixels
        this.spacing = context.getResources().getDimensionPixelSize(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Apply spacing to the rect (pixels)
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
