package os.imlive.floating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Display-only WebView for banners: it takes no touches, so taps and swipes go to the banner
 * that holds it.
 */
public class LollipopFixedNoClickWebView extends LollipopFixedWebView {

    public LollipopFixedNoClickWebView(Context context) {
        super(context);
    }

    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
