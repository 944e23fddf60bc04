package os.imlive.floating.util;

import java.util.Locale;

/**
 * Colour text helpers.
 */
public class ColorUtils {

    /**
     * Turns an alpha component (0-255, clamped) into "#" plus two hex digits, e.g. 128 gives
     * "#80". Replacing the "#" of "#FF0000" with it gives "#80FF0000".
     */
    public static String RGB2String(int alpha) {
        int value = Math.max(0, Math.min(255, alpha));
        return String.format(Locale.US, "#%02X", value);
    }
}
