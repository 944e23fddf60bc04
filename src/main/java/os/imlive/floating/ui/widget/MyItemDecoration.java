/*
 * Reserves space after each row of a RecyclerView and paints the divider drawable into that space.
 * getItemOffsets and onDraw both use isLast and the drawable's intrinsic size, so the space given
 * and the area painted stay the same size. No divider appears until setDrawable has been called.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a linear list, drawn with the given drawable. Unlike the framework
 * divider there is none after the last row, and without a drawable nothing is drawn or reserved.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    public final Context context;
    public final int orientation;
    public Drawable divider;
    /**
     * Reused for every child in onDraw, so drawing allocates no rectangle.
     */
    public final Rect bounds = new Rect();

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} or HORIZONTAL
     */
    public MyItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Rows get zero offsets when there is no drawable, when they are the final adapter item,
        // or when they have no adapter position.
        if (divider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get space below the row equal to the drawable's height. Horizontal
            // lists get space to its right equal to its width.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        canvas.save();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // The decorated bounds include the offset reserved in getItemOffsets, so the divider
            // fills exactly that strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the divider move with its row during item
                // animations.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position counts as last, so it gets neither space nor a divider.
        // With 5 items, position 4 is last.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
