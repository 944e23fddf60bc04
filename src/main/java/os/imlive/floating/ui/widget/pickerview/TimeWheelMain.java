/*
 * Builds three NumberPickers in an equal-width horizontal row and appends it to the given view
 * when that view is a ViewGroup. A shared listener on the year and month wheels recomputes the day
 * range, so month length and leap years limit the day wheel. initDateTimePicker seeds all three
 * wheels, and getAge, getBirthday and getResultString read the wheels' current values, which are
 * the only state kept.
 */
package os.imlive.floating.ui.widget.pickerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import os.imlive.floating.ui.base.BaseActivity;

/**
 * Year / month / day wheels for picking a birthday, added to the bottom of the given view. Years
 * run from 100 years ago to this year; the day wheel follows the month's length.
 */
public class TimeWheelMain {

    /**
     * In 2024 the year wheel spans 1924 to 2024, 101 entries.
     */
    public static final int MAX_AGE = 100;

    public View view;
    public BaseActivity activity;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;

    public TimeWheelMain(View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The range is fixed when the object is built; it does not move if the object outlives a
        // year change.
        yearPicker = newPicker(wheels, thisYear - MAX_AGE, thisYear);
        monthPicker = newPicker(wheels, 1, 12);
        // Starts at 1 to 31; updateDays narrows it once year or month changes or
        // initDateTimePicker runs.
        dayPicker = newPicker(wheels, 1, 31);
        // The day wheel gets no listener because its value never affects the other wheels.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        // For a view that is not a ViewGroup the wheels are built but never displayed.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(wheels, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private NumberPicker newPicker(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        // Blocks the picker's inner text field from taking focus, so tapping a value does not open
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row into three equal columns.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Sets the wheels; month is 0-based (0 = January). Values outside the wheels are clamped.
     */
    public void initDateTimePicker(int year, int month, int day) {
        yearPicker.setValue(clamp(year, yearPicker.getMinValue(), yearPicker.getMaxValue()));
        // Converts the 0-based month to the wheel's 1 to 12; month 1 (February) sets the wheel to
        // 2.
        monthPicker.setValue(clamp(month + 1, 1, 12));
        // Runs before the day is set so the clamp uses the month's real length: (2023, 1, 31) ends
        // as 28 February 2023.
        updateDays();
        dayPicker.setValue(clamp(day, 1, dayPicker.getMaxValue()));
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the calendar inside the chosen month, so getActualMaximum returns its
        // length, e.g. 29 for February 2024.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = dayPicker.getValue();
        dayPicker.setMaxValue(days);
        // The day is kept unless the new month is shorter: 31 March moved to April becomes 30.
        dayPicker.setValue(Math.min(current, days));
    }

    /**
     * Full years from the picked date to today; 0 for a date in the future.
     */
    public int getAge() {
        Calendar now = Calendar.getInstance();
        // With today 2024-05-10 and 2000-06-01 picked, this gives 24, reduced to 23 below because
        // June comes after May.
        int age = now.get(Calendar.YEAR) - yearPicker.getValue();
        int month = now.get(Calendar.MONTH) + 1;
        if (month < monthPicker.getValue()
                || month == monthPicker.getValue() && now.get(Calendar.DAY_OF_MONTH) < dayPicker.getValue()) {
            age--;
        }
        // A picked date later this year gives -1, returned as 0.
        return Math.max(0, age);
    }

    /**
     * The picked date as "yyyy-MM-dd".
     */
    public String getBirthday() {
        // Locale.US keeps ASCII digits whatever the device language.
        return String.format(Locale.US, "%04d-%02d-%02d",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * The picked date for display, e.g. "2002年01月01日".
     */
    public String getResultString() {
        return String.format(Locale.US, "%04d年%02d月%02d日",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
