/*
 * Bottom sheet that lists the user's daily tasks from LiveViewModel, with pull-to-refresh. The
 * list is loaded when the dialog is created and on each refresh, and handleTaskList always stops
 * the refresh spinner. A tap on a row's operation button either claims the reward, when the task
 * state is 1, or routes by the type parsed from the task URL. Routing closes the sheet and then
 * opens the recharge dialog, hands gift, share or dynamic actions to the host's
 * TaskOperationListener, or passes any other type to PageRouter.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.helper.dialog.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.DayTaskInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.adapter.DayTaskAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class LiveTaskDialog extends BaseDialog {

    @BindView(R.id.task_rv)
    public RecyclerView taskRv;
    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout freshView;

    /**
     * Built in onCreate, before the views exist, and attached to the RecyclerView in initView.
     */
    public DayTaskAdapter dayTaskAdapter;
    public FragmentActivity context;
    public LiveViewModel liveViewModel;
    /**
     * Set by the host; if it is null, gift, share and dynamic taps only close the sheet, with
     * nothing shown or logged.
     */
    public TaskOperationListener taskOperationListener;
    public Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Scoped to this dialog fragment's ViewModelStore, so it is cleared when the fragment is
        // destroyed for good.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        dayTaskAdapter = new DayTaskAdapter(context);
        // Only clicks on this child id reach the item-child listener below.
        dayTaskAdapter.addChildClickViewIds(R.id.task_operation_tv);
        dayTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DayTaskInfo item = dayTaskAdapter.getItem(position);
            // Guards against a position that no longer maps to an item.
            if (item == null) {
                return;
            }
            // State 1 means the reward can be claimed; a successful claim sets the state to 2
            // locally in getReward.
            if (item.getState() == 1) {
                getReward(item);
            } else {
                // If the URL yields no type, nothing happens and the sheet stays open.
                String type = PageRouter.parseType(item.getUrl());
                if (type != null) {
                    dismissAllowingStateLoss();
                    switch (type) {
                        case "charge":
                            new RechargeDialog().show(context.getSupportFragmentManager(), "rechargeDialog");
                            dismissAllowingStateLoss();
                            MobAgent.pushRoomTask(context,context.getString(R.string.recharge_task));
                            break;
                        case "gift":
                            if (taskOperationListener != null) {
                                taskOperationListener.showGift();
                                MobAgent.pushRoomTask(context,context.getString(R.string.good_luck));
                            }
                            break;
                        case "share":
                            if (taskOperationListener != null) {
                                taskOperationListener.showShare();
                                MobAgent.pushRoomTask(context,context.getString(R.string.share_live_task));
                            }
                            break;
                        case "dynamic":
                            if (taskOperationListener != null) {
                                taskOperationListener.showDynamicPublish();
                                MobAgent.pushRoomTask(context,context.getString(R.string.publish_dynamic));
                            }
                            break;
                        default:
                            // Any other type is handed to the router with the full URL.
                            PageRouter.jump(context, item.getUrl());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_task, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        Dialog activity = dialog;
        Window window = DialogWindowHelper.setupDialogWindow(activity, view, true, true);
        DialogWindowHelper.setWindowLayout(window, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0F);
        initView();
        getTaskList();
        return dialog;
    }

    private void initView() {
        taskRv.setLayoutManager(new LinearLayoutManager(context));
        taskRv.setAdapter(dayTaskAdapter);
        // A pull gesture reloads through the same path as the first load.
        freshView.setOnRefreshListener(this::getTaskList);
    }

    private void getTaskList() {
        // Observes the LiveData returned on each call; the observer is bound to this dialog's
        // lifecycle.
        liveViewModel.fetchTaskList().observe(this, this::handleTaskList);
    }

    private void getReward(DayTaskInfo dayTaskInfo) {
        // The server message is shown whatever the outcome. On success, only this item is marked
        // claimed and the list is redrawn without refetching.
        liveViewModel.getTaskReward(dayTaskInfo.getAssignmentId()).observe(this, res -> {
            FloatingApplication.getInstance().showToast(res.getMsg());
            if (res.succeed()) {
                dayTaskInfo.setState(2);
                dayTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    private void handleTaskList(BaseResponse<List<DayTaskInfo>> response) {
        // Stops the spinner on both success and failure.
        freshView.setRefreshing(false);
        if (response.succeed()) {
            List<DayTaskInfo> list = response.getData();
            // Null data is treated as an empty list, so the adapter clears its rows.
            if (list == null) {
                list = new ArrayList<>();
            }
            dayTaskAdapter.setList(list);
        } else {
            // On failure the current rows stay and only the message is shown.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setTaskOperationListener(TaskOperationListener taskOperationListener) {
        this.taskOperationListener = taskOperationListener;
    }

    public interface TaskOperationListener {
        void showGift();

        void showShare();

        void showDynamicPublish();
    }
}
