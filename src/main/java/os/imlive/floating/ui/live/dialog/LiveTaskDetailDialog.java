/*
 * openFromPk puts a task name in the arguments, and onCreate reads it back. onCreateDialog
 * inflates and finds the views, then requests the task list. The reply picks the first task with
 * that name and fills the views. Claiming sends the task's assignment id through the view model
 * and, on success, marks the task claimed locally and redraws.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.DayTaskInfo;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.LiveViewModel;

/**
 * The detail of one of the day's tasks, found by its name in the task list: what to do, how far
 * it is, the reward, and claiming the reward once the task is done.
 */
public class LiveTaskDetailDialog extends BaseDialog {

    public static final String TASK_NAME = "taskName";

    /**
     * mTask stays null until the task list arrives, and again if no task has the name; claim and
     * showTask both handle that.
     */
    public String mTaskName;
    public DayTaskInfo mTask;
    public LiveViewModel mLiveViewModel;
    public TextView tvName;
    public TextView tvDescription;
    public TextView tvProgress;
    public TextView tvReward;
    public TextView tvClaim;

    /**
     * Opened from the PK panel with the name of the task the PK belongs to.
     */
    public static LiveTaskDetailDialog openFromPk(String taskName) {
        // The name goes in the arguments rather than a field so that it survives the fragment
        // being recreated.
        Bundle args = new Bundle();
        args.putString(TASK_NAME, taskName);
        LiveTaskDetailDialog dialog = new LiveTaskDetailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Without arguments mTaskName stays null, and then only a task whose name is also null
        // would match.
        if (getArguments() != null) {
            mTaskName = getArguments().getString(TASK_NAME);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_task_detail, null);
        tvName = view.findViewById(R.id.tv_task_name);
        tvDescription = view.findViewById(R.id.tv_task_description);
        tvProgress = view.findViewById(R.id.tv_task_progress);
        tvReward = view.findViewById(R.id.tv_task_reward);
        tvClaim = view.findViewById(R.id.tv_task_claim);
        // The name from the arguments shows at once, before the list arrives; showTask later
        // replaces it with the task's own name.
        tvName.setText(mTaskName);
        tvClaim.setOnClickListener(v -> claim());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // The dialog is built by hand on the BottomDialog style, so the window's width and gravity
        // are set here after setContentView.
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Observing with the fragment as owner ties the reply to the dialog's lifecycle; the views
        // are found above, before this request is made, so onTaskList can fill them.
        mLiveViewModel.fetchTaskList().observe(this, this::onTaskList);
        return dialog;
    }

    private void onTaskList(BaseResponse<List<DayTaskInfo>> response) {
        // On failure the views keep their first state and only the server's message is shown.
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        // Reset before the search so that a later reply without the task does not keep a stale
        // one.
        mTask = null;
        if (response.getData() != null) {
            for (DayTaskInfo task : response.getData()) {
                // TextUtils.equals treats two nulls as equal; the first match in list order wins,
                // so duplicate names resolve to the earlier task.
                if (task != null && TextUtils.equals(task.getName(), mTaskName)) {
                    mTask = task;
                    break;
                }
            }
        }
        showTask();
    }

    private void showTask() {
        if (tvName == null) {
            return;
        }
        if (mTask == null) {
            // With no matching task only the name and a not-found text remain; progress, reward
            // and claim are hidden.
            tvDescription.setText(R.string.live_task_not_found);
            tvProgress.setVisibility(View.GONE);
            tvReward.setVisibility(View.GONE);
            tvClaim.setVisibility(View.GONE);
            return;
        }
        tvName.setText(mTask.getName());
        tvDescription.setText(mTask.getDescription());
        tvProgress.setVisibility(View.VISIBLE);
        // Progress and target fill the format string in that order, so the string resource must
        // take them as its first and second arguments.
        tvProgress.setText(getString(R.string.live_task_progress, mTask.getProgress(), mTask.getTarget()));
        tvReward.setVisibility(View.VISIBLE);
        tvReward.setText(getString(R.string.live_task_reward, mTask.getGold()));
        // State 1: done, reward not yet claimed; 2: claimed.
        tvClaim.setVisibility(mTask.getState() == 1 ? View.VISIBLE : View.GONE);
    }

    private void claim() {
        // Blocks a claim while the list is still loading, when no task matched, or when the task
        // is not in the claimable state.
        if (mTask == null || mTask.getState() != 1) {
            return;
        }
        mLiveViewModel.getTaskReward(mTask.getAssignmentId()).observe(this, response -> {
            // The message shows whether or not the claim worked. Only on success is the task set
            // to claimed, which hides the claim button on redraw and makes further clicks return
            // early.
            FloatingApplication.getInstance().showToast(response.getMsg());
            if (response.succeed() && mTask != null) {
                mTask.setState(2);
                showTask();
            }
        });
    }
}
