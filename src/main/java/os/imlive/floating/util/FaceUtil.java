/*
 * Holds the fixed face set that the chat face panel pages through and that message text is scanned
 * for. The panel asks getPageCount for its page count and getFaceText for each cell's string.
 * Received or typed text goes through addSmileySpans, which finds every face in it and marks it
 * with a size span. The faces array is only read, never changed, so every instance sees the same
 * set.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * The chat face set. Faces are Unicode emoji, so they travel as plain text in messages and are
 * drawn by the system font; the panel shows them in pages of {@link #PAGE_SIZE}.
 */
public class FaceUtil {

    /**
     * Cells per panel page. getFaceText rejects any index at or above this value, so changing it
     * changes both the paging and which indices are valid.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The order of this array fixes each face's page and cell: position = page * PAGE_SIZE +
     * index. With 100 entries, the panel has exactly 5 full pages.
     */
    public static final String[] FACES = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83E\uDD23", "\uD83D\uDE03",
            "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A",
            "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE17",
            "\uD83D\uDE19", "\uD83D\uDE1A", "\uD83D\uDE42", "\uD83E\uDD17", "\uD83E\uDD14",
            "\uD83D\uDE10", "\uD83D\uDE11", "\uD83D\uDE36", "\uD83D\uDE44", "\uD83D\uDE0F",
            "\uD83D\uDE23", "\uD83D\uDE25", "\uD83D\uDE2E", "\uD83E\uDD10", "\uD83D\uDE2F",
            "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE34", "\uD83D\uDE0C", "\uD83D\uDE1B",
            "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE14",
            "\uD83D\uDE15", "\uD83D\uDE43", "\uD83E\uDD11", "\uD83D\uDE32", "\uD83D\uDE41",
            "\uD83D\uDE16", "\uD83D\uDE1E", "\uD83D\uDE1F", "\uD83D\uDE24", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE26", "\uD83D\uDE27", "\uD83D\uDE28", "\uD83D\uDE29",
            "\uD83D\uDE2C", "\uD83D\uDE30", "\uD83D\uDE31", "\uD83D\uDE33", "\uD83D\uDE35",
            "\uD83D\uDE21", "\uD83D\uDE20", "\uD83D\uDE37", "\uD83E\uDD12", "\uD83E\uDD15",
            "\uD83D\uDE07", "\uD83E\uDD20", "\uD83E\uDD21", "\uD83E\uDD25", "\uD83E\uDD13",
            "\uD83D\uDE08", "\uD83D\uDC7B", "\uD83D\uDC80", "\uD83D\uDC7D", "\uD83E\uDD16",
            "\uD83D\uDCA9", "\uD83D\uDE3A", "\uD83D\uDE38", "\uD83D\uDE39", "\uD83D\uDE3B",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83E\uDD1D",
            "\uD83D\uDCAA", "\u270C\uFE0F", "\uD83D\uDC4C", "\uD83D\uDC4B", "\uD83D\uDC96",
            "\u2764\uFE0F", "\uD83D\uDC94", "\uD83C\uDF39", "\uD83C\uDF81", "\uD83C\uDF82",
            "\uD83C\uDF89", "\uD83D\uDD25", "\u2B50", "\uD83C\uDF19", "\u2600\uFE0F"
    };

    public final Context context;

    public FaceUtil(Context context) {
        this.context = context;
    }

    /**
     * Ceiling division, so a partly filled last page still counts. With 100 faces: (100 + 19) / 20
     * = 5. With 101 faces it would be 6.
     */
    public static int getPageCount() {
        return (FACES.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /**
     * The face at the index of the given panel page, or "" outside the set.
     */
    public String getFaceText(int page, int index) {
        // Example: page 2, index 7 gives 47. Page 4, index 19 gives 99, the last valid position.
        int position = page * PAGE_SIZE + index;
        // The index check runs on its own before the position check. Index 20 on page 0 gives
        // position 20, which is a real face, but it is still rejected because it lies outside the
        // page.
        if (page < 0 || index < 0 || index >= PAGE_SIZE || position >= FACES.length) {
            return "";
        }
        return FACES[position];
    }

    /**
     * Copies the text and enlarges each face in it a little so it stands out from the letters.
     */
    public CharSequence addSmileySpans(CharSequence text) {
        // A null input becomes an empty builder, so the result is never null.
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        // Searching a plain copy is safe because setting spans never changes the characters, so
        // offsets in the copy match offsets in the builder.
        String plain = builder.toString();
        for (String face : FACES) {
            int start = plain.indexOf(face);
            // Each search resumes after the end of the last match, so repeated copies of the same
            // face each get their own span and no match is counted twice. The work grows with the
            // number of faces times the text length.
            while (start >= 0) {
                builder.setSpan(new RelativeSizeSpan(1.2f), start, start + face.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(face, start + face.length());
            }
        }
        return builder;
    }
}
