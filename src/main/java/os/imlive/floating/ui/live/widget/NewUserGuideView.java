/*
 * Adds nothing to FrameLayout beyond its three standard constructors, each passing straight to the
 * superclass; any guide content it holds is added from its layout or by a caller.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Container for the first-visit guide layer of the live room.
 */
public class NewUserGuideView extends FrameLayout {

    public NewUserGuideView(Context context) {
        super(context);
    }

    public NewUserGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewUserGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
