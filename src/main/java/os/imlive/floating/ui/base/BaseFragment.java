/*
 * Base for the app's fragments. onCreate reapplies the hidden state saved under IS_HIDDEN and then
 * calls initVariables. onCreateView inflates getLayoutID, binds views, then calls initViews and
 * loadData. Visibility changes, whether from hide/show or from setUserVisibleHint, are routed to
 * the onVisiableToUser and onInvisiableToUser hooks. A weak-reference handler forwards messages to
 * handleMessageInfo, and the overloads show and dismiss a loading dialog in the child fragment
 * manager.
 */
package os.imlive.floating.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.R;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.ui.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = "BaseFragment";

    /**
     * Bundle key written by onSaveInstanceState and read back in onCreate.
     */
    public final static String IS_HIDDEN = "is_hidden";
    /**
     * Set true once initViews has run; this class does not reset it.
     */
    public boolean mViewInited;
    public Unbinder mUnbinder;
    /**
     * Null until initHandler is called; onDestroy clears its pending messages.
     */
    public MyHandler commHandler;
    public LoadingDialog mDialog;

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(View view);

    public abstract void loadData();

    /**
     * Delivers messages only while the fragment is alive and its activity is attached and not
     * finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment baseFragment) {
            baseFragmentWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment baseFragment = baseFragmentWeakReference.get();
            super.handleMessage(msg);
            if (baseFragment != null && baseFragment.getActivity() != null && !baseFragment.getActivity().isFinishing()) {
                baseFragment.handleMessageInfo(msg);
            }
        }
    }

    public void handleMessageInfo(Message msg){

    }

    public void initHandler(){
        commHandler = new MyHandler(this);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public FragmentActivity getInstance() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the hidden flag recorded before recreation, so a restored fragment comes back
        // hidden or shown as it was.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(IS_HIDDEN);
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // State-loss commit, since this runs during restoration.
            ft.commitAllowingStateLoss();
        }
        initVariables(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        mViewInited = true;
        // Runs after mViewInited is set, so loadData can rely on bound views.
        loadData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved before super so the flag is present when onCreate reads it.
        outState.putBoolean(IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    /**
     * Can be called before onCreateView, so visibility hooks must not assume views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisiableToUser();
        } else {
            onInvisiableToUser();
        }
    }


    public void onVisiableToUser() {

    }

    public void onInvisiableToUser() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (commHandler != null){
            // A null token removes every pending callback and message, so nothing reaches
            // handleMessageInfo after destroy.
            commHandler.removeCallbacksAndMessages(null);
        }
    }

    public void showDialog() {
        showDialog(true);
    }

    public void showDialogWith(@StringRes int resId) {
        showDialogWith(resId, true);
    }

    public void showDialog(boolean enableCancelable) {
        showDialogWith(R.string.loading, enableCancelable);
    }

    public void showDialogWith(String msg) {
        showDialogWith(msg, true);
    }

    public void showDialogWith(@StringRes int resId, boolean enableCancelable) {
        showDialogWith(getString(resId), enableCancelable);
    }

    /**
     * The isStateSaved check avoids adding a fragment after state is saved; showNow commits at
     * once, so isAdded is already true on a rapid second call.
     */
    public void showDialogWith(String msg, boolean enableCancelable) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(enableCancelable);
            mDialog.enableCancelable(enableCancelable);
        }
        if (!mDialog.isAdded() && !getChildFragmentManager().isStateSaved()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.showNow(getChildFragmentManager(), TAG);
        }
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Checks that the dialog is not detached and that a fragment manager is present.
     */
    private boolean checkNormally() {
        return mDialog != null && !mDialog.isDetached() && getFragmentManager() != null;
    }

    /**
     * Default MessageEvent handler on the main thread; subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

    }
}
