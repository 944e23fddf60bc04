/*
 * Turns counts and coin amounts into short Chinese display text using the 万 (10,000) and 亿
 * (100,000,000) units. Results are either written as value plus unit into two text views or
 * returned as a string. Each method builds a BigDecimal from the number's decimal string, divides
 * by the unit and formats the result with a DecimalFormat. The pattern and rounding mode decide
 * how many decimals survive. Thresholds differ: a few methods switch to 万 at 10,000, most only at
 * 1,000,000, and formatAudienceContribution picks the unit from the count of integer digits.
 */
package os.imlive.floating.util;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import os.imlive.floating.R;

/**
 * 数字转化工具类
 */
public class NumberFormater {
    /**
     * The unit constants are doubles so they compare directly with long counts and can be turned
     * into decimal strings for BigDecimal.
     */
    public static final double TEN_THOUSAND = 10000.0D; // 万
    public static final double HUNDRED_MILLION = 1.0E8D; // 亿
    public static final double THOUSAND_THOUSAND = 1.0E7D; // 千万
    public static final double THOUSAND = 1000.0D;
    public static final double MILLION = 1.0E6D;

    /**
     * 通用数值计数工具类，暂时只有万的逻辑处理
     */
    public static void countFormat(final long num, TextView textView, TextView unitTxt) {
        // Below 10,000 the raw count is shown and the unit view is cleared. For example, 123456
        // shows "12.35" next to the ten_thousand string, rounded half-even.
        if (num < 10000L) {
            unitTxt.setText("");
            textView.setText(num + "");
        } else {
            unitTxt.setText(R.string.ten_thousand);
            // Both operands come from decimal strings, so there is no binary fraction error.
            // divide without a scale is fine because dividing by a power of ten always terminates.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(num)).divide(new BigDecimal(Double.toString(TEN_THOUSAND)));
            Double numDouble = bigDecimal.doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            textView.setText(df.format(numDouble));
        }
    }

    public static void countFormatLive(final long num, AppCompatTextView textView, AppCompatTextView unitTxt) {
        DecimalFormat dfFraction = new DecimalFormat("#.##");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        // Counts from 10,000 to 999,999 get no unit here; 万 starts at one million. For example,
        // 2,345,678 shows "234.57" 万.
        if (num >= HUNDRED_MILLION) {
            unitTxt.setText("亿");
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
        } else if (num >= MILLION) {
            unitTxt.setText("万");
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
        } else {
            unitTxt.setText("");
            textView.setText(num + "");
        }
    }

    /**
     * 针对直播计数工具类
     */
    public static void countForma2tLive(final long num, AppCompatTextView textView, AppCompatTextView unitTxt) {
        // Same thresholds as countFormatLive, but the 万 branch drops the decimals with "#",
        // rounding half-even: 2,345,678 shows "235".
        DecimalFormat dfFraction = new DecimalFormat("#.##");
        DecimalFormat dfInteger = new DecimalFormat("#");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        if (num >= HUNDRED_MILLION) {
            unitTxt.setText("亿");
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
        } else if (num >= MILLION) {
            unitTxt.setText("万");
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            textView.setText(dfInteger.format(numDouble));
        } else {
            unitTxt.setText("");
            textView.setText((Long.valueOf(num)).toString());
        }
    }

    /**
     * The double overload takes the same branches. Below one million the value is rounded to a
     * whole number half-even, so 12.5 shows "12".
     */
    public static void countForma2tLive(final double num, AppCompatTextView textView, AppCompatTextView unitTxt) {
        DecimalFormat dfFraction = new DecimalFormat("#.##");
        DecimalFormat dfInteger = new DecimalFormat("#");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        if (num >= HUNDRED_MILLION) {
            unitTxt.setText("亿");
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
        } else if (num >= MILLION) {
            unitTxt.setText("万");
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            textView.setText(dfInteger.format(numDouble));
        } else {
            unitTxt.setText("");
            textView.setText(dfInteger.format(num));
        }
    }

    public static void countFormatLiveDown(final double num, AppCompatTextView textView, AppCompatTextView unitTxt) {
        DecimalFormat dfFraction = new DecimalFormat("#.##");
        DecimalFormat dfInteger = new DecimalFormat("#");
        // DOWN truncates instead of rounding, so 2,345,678 shows "234" 万 and 999.99 shows "999".
        dfFraction.setRoundingMode(RoundingMode.DOWN);
        dfInteger.setRoundingMode(RoundingMode.DOWN);
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        if (num >= HUNDRED_MILLION) {
            unitTxt.setText("亿");
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
        } else if (num >= MILLION) {
            unitTxt.setText("万");
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            textView.setText(dfInteger.format(numDouble));
        } else {
            unitTxt.setText("");
            textView.setText(dfInteger.format(num));
        }
    }

    /**
     * Returns the unit inline. Below 10,000 it returns the plain number. Below 100,000 it keeps
     * two truncated decimals (12,345 → "1.23万"). From 100,000 up it keeps one (123,456 → "12.3万").
     */
    public static String countFormat(long num) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        if (num < 10000) {
            return num + "";
        } else if (num < 100000) {
            DecimalFormat dfFraction = new DecimalFormat("#.##");
            dfFraction.setRoundingMode(RoundingMode.DOWN);
            Double numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            return String.format("%s万", dfFraction.format(numDouble));
        } else {
            DecimalFormat dfFraction = new DecimalFormat("#.#");
            dfFraction.setRoundingMode(RoundingMode.DOWN);
            Double numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            return String.format("%s万", dfFraction.format(numDouble));
        }
    }

    /**
     * Appends the caller's pattern string after the 万-scaled value; values under 10,000 get no
     * suffix.
     */
    public static String countFormat(final long num, String pattern) {
        if (num < 10000L) {
            return num + "";
        } else {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(num)).divide(new BigDecimal(Double.toString(TEN_THOUSAND)));
            Double numDouble = bigDecimal.doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(numDouble) + pattern;
        }
    }

    /**
     * Below one million the unit view is hidden rather than cleared, and negative counts show as
     * 0.
     */
    public static void format(long num, AppCompatTextView textView, AppCompatTextView unitTxt) {
        DecimalFormat dfFraction = new DecimalFormat("#.##");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        if (num >= HUNDRED_MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
            unitTxt.setVisibility(View.VISIBLE);
            unitTxt.setText("亿");
        } else if (num >= MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            textView.setText(dfFraction.format(numDouble));
            unitTxt.setVisibility(View.VISIBLE);
            unitTxt.setText("万");
        } else {
            unitTxt.setVisibility(View.GONE);
            textView.setText((num >= 0 ? num : 0) + "");
        }
    }

    /**
     * 格式化金钱
     *
     * @param num 金币
     */
    public static String format(long num) {
        // Keeps up to four decimals, so 123,456,789 gives "1.2346亿" and 1,500,000 gives "150万".
        // Negative amounts return "0".
        DecimalFormat dfFraction = new DecimalFormat("#.####");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        Double numDouble;
        String result;
        if (num >= HUNDRED_MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            result = String.format("%s亿", dfFraction.format(numDouble));
        } else if (num >= MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            result = String.format("%s万", dfFraction.format(numDouble));
        } else {
            result = (num >= 0 ? num : 0) + "";
        }
        return result;
    }

    public static String formatAudienceContribution(double num) {
        DecimalFormat dfFraction = new DecimalFormat("#.#");
        dfFraction.setRoundingMode(RoundingMode.DOWN);
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));

        // The unit is chosen by the number of integer digits after truncation. For example,
        // 123456.7 becomes "123456", which has six digits.
        String temp = String.valueOf(bigDecimal.setScale(0, BigDecimal.ROUND_DOWN));

        Double numDouble;
        String result;
        if (temp.length() < 5) {
            // Under five digits the double's own text is returned, so 99.0 yields "99.0".
            result = num + "";
        } else if (temp.length() < 7) {
            // Five or six digits: divide by 10,000 and keep one truncated decimal, so 123,456
            // gives "12.3万".
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            result = String.format("%s万", dfFraction.format(numDouble));
        } else if (temp.length() == 7) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            // Seven digits keep whole 万 only, so 1,234,567 gives "123万".
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            result = String.format("%s万", decimalFormat.format(numDouble));
        } else if (temp.length() == 8) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            // Eight digits switch to 千万, so 12,345,678 gives "1千万".
            numDouble = bigDecimal.divide(new BigDecimal(THOUSAND_THOUSAND + "")).doubleValue();
            result = String.format("%s千万", decimalFormat.format(numDouble));
        } else {
            // Nine or more digits use 亿 with one truncated decimal.
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            result = String.format("%s亿", dfFraction.format(numDouble));
        }
        return result;
    }

    /**
     * Returns the value and its unit as a two-element array. The 亿 case keeps four decimals and 万
     * keeps two, so 2,000,000 gives {"200", "万金币"}.
     */
    public static String[] formats(long num) {
        DecimalFormat dfFraction = new DecimalFormat("#.####");
        DecimalFormat dfFraction1 = new DecimalFormat("#.##");
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num));
        String[] strings = {"0", "金币"};
        Double numDouble;
        if (num >= HUNDRED_MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(HUNDRED_MILLION + "")).doubleValue();
            strings[0] = String.format("%s", dfFraction.format(numDouble));
            strings[1] = "亿金币";
            return strings;
        } else if (num >= MILLION) {
            numDouble = bigDecimal.divide(new BigDecimal(TEN_THOUSAND + "")).doubleValue();
            strings[0] = String.format("%s", dfFraction1.format(numDouble));
            strings[1] = "万金币";
            return strings;
        } else {
            // Negative amounts are shown as "0" with the plain coin unit.
            strings[0] = (num >= 0 ? num : 0) + "";
            strings[1] = "金币";
            return strings;
        }
    }

    /**
     * 判断是否为数字
     *
     * @param str
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.equals("")) {
            return false;
        }
        // With matches(), "[0-9]*" requires the whole string to be ASCII digits. The empty string
        // is rejected above because * would otherwise accept it. Signs, decimal points and spaces
        // fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
