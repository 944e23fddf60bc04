/*
 * Wraps a TimeWheelMain date wheel, built over the inflated layout, in a dialog anchored to the
 * bottom of the screen. The constructor and showDateDialog both set the wheel's start date from a
 * "year-month-day" string. The result getters read the wheel's current selection, so they return
 * whatever it shows when called, for example from the sure listener. Cancel dismisses the dialog,
 * while the sure button only runs the caller's listener.
 */
package os.imlive.floating.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.widget.pickerview.TimeWheelMain;

/**
 * 日期选择弹框
 */
public class DatePickDialog extends Dialog {

    public AppCompatTextView sureTv, cancelTv;

    public View mViewGroup;
    public TimeWheelMain timeWheelMain;
    public BaseActivity context;

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public DatePickDialog(BaseActivity context,String initDate) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = inflater.inflate(R.layout.pop_select_birthday, null);
        cancelTv =  mViewGroup.findViewById(R.id.cancel_tv);
        sureTv = mViewGroup.findViewById(R.id.sure_tv);
        cancelTv.setOnClickListener(v -> dismiss());
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        timeWheelMain = new TimeWheelMain(mViewGroup, context);
        initBirthday(initDate);
    }

    /**
     * Takes the year, 1-based month and day from the first three dash-separated parts and passes
     * the month minus one, so "2019-09-09" becomes (2019, 8, 9); extra parts are ignored. Fewer
     * than three parts, or a part that is not a number, throws inside the try and falls back to
     * (2002, 0, 1), the same date used for null or empty input.
     */
    private void initBirthday(String initDate) {
        if (!TextUtils.isEmpty(initDate)) {
            int birthYear = 2002;
            int birthMonth = 1;
            int birthDayOfMonth = 1;
            try {
                String[] split = initDate.split("-");
                birthYear = Integer.parseInt(split[0]);
                birthMonth = Integer.parseInt(split[1]);
                birthDayOfMonth = Integer.parseInt(split[2]);
            } catch (Exception e) {
                birthYear = 2002;
                birthMonth = 1;
                birthDayOfMonth = 1;
            }
            timeWheelMain.initDateTimePicker(birthYear,birthMonth-1, birthDayOfMonth);
        } else {
            timeWheelMain.initDateTimePicker(2002, 0, 1);
        }
    }

    /**
     * 获取年龄
     */
    public int getAge() {
        return timeWheelMain.getAge();
    }


    public String getBirthday() {
        return timeWheelMain.getBirthday();
    }


    public String getResult() {
        return timeWheelMain.getResultString();
    }

    /**
     * The month is passed through unchanged, so it must use the zero-based form that initBirthday
     * produces (0 for January).
     */
    public void initDateTimePicker(int y,int m,int d){
        timeWheelMain.initDateTimePicker(y,m,d);
    }
    /**
     * Changes only the sure button's label.
     */
    public void resetSureTv(String text) {
        sureTv.setText(text);
    }

    /**
     * @param initDate        格式如 2019-09-09
     */
    public void showDateDialog(View.OnClickListener sure_listener, String initDate) {
        // The wheel is re-initialised on every show, so a previous selection is replaced by
        // initDate, or by the 2002 default when initDate is empty.
        initBirthday(initDate);
        // The listener replaces any earlier one and is not wrapped with a dismiss, so the caller
        // dismisses after reading the result.
        sureTv.setOnClickListener(sure_listener);
        Window window = this.getWindow();
        window.setContentView(mViewGroup);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT; with BOTTOM gravity, the picker
        // spans the bottom edge.
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(localLayoutParams);
        this.show();
    }

}
