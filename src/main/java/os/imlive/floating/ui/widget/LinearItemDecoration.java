/*
 * Gives each item of a RecyclerView laid out in a line a trailing gap of dividerSize px, below the
 * item for a vertical list and to its right otherwise, and paints that gap. getItemOffsets
 * reserves the space and onDraw fills the same rectangles. Both use one rule for which items get a
 * gap.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed gap of the given size and colour after every item but the last of a linear list.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    public final Context context;
    /**
     * Any value other than VERTICAL is treated as horizontal.
     */
    public final int orientation;
    public final int dividerSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation {@link LinearLayoutManager#HORIZONTAL} (0) or VERTICAL (1)
     * @param dividerSize gap in px
     * @param color       gap colour (transparent for plain spacing)
     */
    public LinearItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this.context = context;
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed, and the last item gets no gap: with 5 items,
        // positions 0 to 3 get one and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A colour of 0 (fully transparent) or a non-positive size draws nothing; the offsets from
        // getItemOffsets still leave the gap as plain space.
        if (paint.getColor() == 0 || dividerSize <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The gap starts past the child's bottom margin and spans the list's width inside
                // its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
