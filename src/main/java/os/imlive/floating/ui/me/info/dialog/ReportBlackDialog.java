/*
 * Offers follow, block and report actions for another user in a top-right popup, passing each tap
 * to a BlackReportListener. The constructor inflates the layout and wires the clicks once.
 * showDialogComm must then be called to set the follow and block labels from the current state and
 * to show the window. Each button picks which listener method to call by comparing its own current
 * label with a string resource, so the label written in showDialogComm is the state the buttons
 * act on.
 */
package os.imlive.floating.ui.me.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.floating.R;

public class ReportBlackDialog extends Dialog {

    public TextView follow_tv, black_tv;
    public Resources resources;
    public BlackReportListener blackReportListener;

    public ReportBlackDialog(Context context, BlackReportListener blackReportListener) {
        super(context, R.style.MyDialogStyle);
        this.blackReportListener = blackReportListener;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_report_black_dialog, null);
        follow_tv = mViewGroup.findViewById(R.id.follow_tv);
        black_tv = mViewGroup.findViewById(R.id.black_tv);
        resources = context.getResources();
        // Taps on the parent_ll view dismiss the dialog, while report taps only call the listener
        // and leave it open.
        mViewGroup.findViewById(R.id.parent_ll).setOnClickListener(view -> dismiss());
        mViewGroup.findViewById(R.id.report_tv).setOnClickListener(view -> ReportBlackDialog.this.blackReportListener.reportOperation());
        black_tv.setOnClickListener(v -> {
            // A label equal to add_black means the user is not yet blocked, so a tap blocks; any
            // other label, such as remove_black, unblocks.
            if (black_tv.getText().toString().trim().equals(resources.getString(R.string.add_black))) {
                //拉黑
                ReportBlackDialog.this.blackReportListener.pullBlackOperation();
            } else {
                //解除拉黑
                ReportBlackDialog.this.blackReportListener.cancelBlackOperation();
            }
        });
        follow_tv.setOnClickListener(v -> {
            // A label equal to cancel_follow means the user is already followed, so a tap
            // unfollows; any other label follows.
            if (follow_tv.getText().toString().trim().equals(resources.getString(R.string.cancel_follow))) {
                //取关
                ReportBlackDialog.this.blackReportListener.unFollowOperation();
            } else {
                //关注
                ReportBlackDialog.this.blackReportListener.followOperation();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * The labels are set before showing so that the click handlers in the constructor read the
     * state passed here.
     */
    public void showDialogComm(boolean isFollowRoom, boolean isBlackHelper) {
        if (isFollowRoom) {
            follow_tv.setText(R.string.cancel_follow);
        } else {
            follow_tv.setText(R.string.add_follow);
        }
        if (isBlackHelper) {
            black_tv.setText(R.string.remove_black);
        } else {
            black_tv.setText(R.string.add_black);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            this.show();
        }
    }

    /**
     * Root of the inflated layout, set in the constructor and installed as the window content on
     * each show.
     */
    public ViewGroup mViewGroup;

    public interface BlackReportListener {
        //拉黑
        void pullBlackOperation();

        //解除拉黑
        void cancelBlackOperation();

        //关注
        void followOperation();

        //取关
        void unFollowOperation();

        //举报
        void reportOperation();
    }
}
