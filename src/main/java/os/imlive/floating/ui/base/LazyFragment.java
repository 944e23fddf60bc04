/*
 * Fragment base that delays its data load until the view exists and the fragment is visible. The
 * shared state is three flags: mViewInited, mVisibleToUser and mDataLoaded. onCreateView sets the
 * first two, and hide/show and setUserVisibleHint keep mVisibleToUser current. Both onCreateView
 * and onVisiableToUser call loadData, which runs lazyLoad when lazyLoadValid passes; after that it
 * skips while mDataLoaded is true unless forceLoad returns true. Hidden state is saved and
 * restored through the "is_hidden" key, and the loading-dialog overloads use the child fragment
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

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.LoadingDialog;

public abstract class LazyFragment extends Fragment {

    public static final String TAG = "LazyFragment";
    public boolean mViewInited;
    public Unbinder mUnbinder;
    /**
     * Captured in onCreate; null if the fragment was not attached at that point.
     */
    public FragmentActivity mActivity;
    public boolean mVisibleToUser;
    /**
     * Set after lazyLoad and not cleared by onDestroyView, so a recreated view does not reload.
     */
    public boolean mDataLoaded;
    public LoadingDialog mDialog;

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(View view);

    /**
     * Called from loadData only when lazyLoadValid passes.
     */
    public abstract void lazyLoad();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes.
            boolean isSupportHidden = savedInstanceState.getBoolean("is_hidden");
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        // Read after the hidden-state transaction is queued and before initVariables.
        mActivity = getActivity();
        initVariables(savedInstanceState);
    }

    public static class MyHandler extends Handler {
        public WeakReference<LazyFragment> baseFragmentWeakReference;

        public MyHandler(LazyFragment baseFragment) {
            baseFragmentWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LazyFragment baseFragment = baseFragmentWeakReference.get();
            super.handleMessage(msg);
            if (baseFragment != null && baseFragment.getActivity() != null && !baseFragment.getActivity().isFinishing()) {
                baseFragment.handleMessageInfo(msg);
            }
        }
    }

    public void handleMessageInfo(Message msg) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        mViewInited = true;
        // Takes the hint as it stands; without a pager setting it, the default hint is true, so a
        // plain fragment loads right away.
        mVisibleToUser = getUserVisibleHint();
        loadData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("is_hidden", isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps mVisibleToUser in step with hide/show, so loadData sees the current visibility.
        this.mVisibleToUser = !hidden;
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mVisibleToUser = true;
            onVisiableToUser();
        } else {
            mVisibleToUser = false;
            onInvisiableToUser();
        }
    }


    /**
     * Triggers the lazy check; an override must call super to keep lazy loading.
     */
    public void onVisiableToUser() {
        loadData();
    }

    public void onInvisiableToUser() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Keeps visibility changes between onDestroyView and the next onCreateView from loading
        // into a missing view.
        mViewInited = false;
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
     * The cancelable flag is applied only when the dialog is first built; later shows refresh only
     * the message.
     */
    public void showDialogWith(String msg, boolean enableCancelable) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(enableCancelable);
            mDialog.enableCancelable(enableCancelable);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(getChildFragmentManager(), TAG);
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
     * Override to return true and rerun lazyLoad on each visible, view-ready call.
     */
    public boolean forceLoad() {
        return false;
    }

    /**
     * Example: a pager page created off-screen has hint false, so onCreateView skips loading.
     * Swiping to it sets the hint true, and lazyLoad runs and sets mDataLoaded. Later swipes back
     * skip loading.
     */
    public void loadData() {
        boolean shouldLoad = lazyLoadValid();
        if (shouldLoad) {
            lazyLoad();
            mDataLoaded = true;
        }
    }

    private boolean lazyLoadValid() {
        // All three conditions must hold: the view exists, the fragment is visible, and either
        // nothing is loaded yet or forceLoad returns true.
        return mViewInited && mVisibleToUser && (!mDataLoaded || forceLoad());
    }
}
