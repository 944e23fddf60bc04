package support.app.base.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text from pieces of different colours. Set text (and foregroundColor, or leave it null
 * for the view's own colour), then applyLast() appends that piece to builder.
 */
public class ColoredTextBuilder {

    /** The text built so far. */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** The piece that the next applyLast() appends. */
    public String text;

    /** The colour of that piece; null keeps the view's own colour. */
    public Integer foregroundColor;

    /** When not null, it shows builder after each applyLast(). */
    public TextView textView;

    public ColoredTextBuilder(String text, TextView textView) {
        this.text = text;
        this.textView = textView;
    }

    /**
     * Appends the pending piece in its colour, then clears the piece and its colour.
     */
    public void applyLast() {
        if (text != null && !text.isEmpty()) {
            int start = builder.length();
            builder.append(text);
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text = null;
        foregroundColor = null;
        if (textView != null) {
            textView.setText(builder);
        }
    }
}
