// Stand-in for the FireAnimation floating-text library, which no reachable registry serves: a text
// (e.g. "+5") that appears over a view of the activity, rises while fading out, and is removed.
package lib.fireup.anim;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FireAnimation {
    private static final long DURATION_MS = 1000;

    private final Builder builder;
    private FrameLayout layer;

    private FireAnimation(Builder builder) {
        this.builder = builder;
    }

    /** Lays a transparent layer over the activity's content for the text to float in. */
    public void start() {
        Activity activity = activityOf(builder.context);
        if (activity == null || activity.isFinishing() || layer != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        layer = new FrameLayout(activity);
        content.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the text centred on the anchor, moved by offsetX/offsetY px, then lets it rise by twice
     * its height while fading out; the text and the layer are removed at the end. Does nothing
     * before start().
     */
    public void showAt(View anchor) {
        final FrameLayout layer = this.layer;
        if (layer == null || anchor == null) {
            return;
        }
        final TextView textView = new TextView(layer.getContext());
        textView.setText(builder.text);
        textView.setTextColor(builder.color);
        if (builder.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();

        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        layer.getLocationInWindow(layerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchorAt[0] - layerAt[0] + (anchor.getWidth() - width) / 2 + builder.offsetX;
        params.topMargin = anchorAt[1] - layerAt[1] + (anchor.getHeight() - height) / 2 + builder.offsetY;
        layer.addView(textView, params);

        textView.animate()
                .translationYBy(-2f * height)
                .alpha(0f)
                .setDuration(DURATION_MS)
                .withEndAction(() -> {
                    layer.removeView(textView);
                    if (layer.getChildCount() == 0 && layer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) layer.getParent()).removeView(layer);
                        if (this.layer == layer) {
                            this.layer = null;
                        }
                    }
                });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        public int color;
        /** In px. */
        public float textSize;
        public String text;
        /** In px, from the anchor's centre. */
        public int offsetX;
        public int offsetY;

        public Builder(Context context) {
            this.context = context;
        }

        public FireAnimation build() {
            return new FireAnimation(this);
        }
    }
}
