/*
 * Hosts two guard pages in a NoScrollViewPager with swiping turned off, so the page changes only
 * through the two tab labels. initViews builds the fragment list with GuardMeFragment at index 0
 * and MyGuardFragment at index 1. onViewClick routes tab taps to selectMyGuard, which recolors the
 * labels, moves the bottom indicator and switches the page. isMyGuard records the selected tab and
 * starts false, matching page 0. The hint icon opens, through PageRouter, the URL that
 * GuardMeFragment supplies.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.floating.ui.me.info.fragment.GuardMeFragment;
import os.imlive.floating.ui.me.info.fragment.MyGuardFragment;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class MyGuardActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.tv_guard_me)
    public AppCompatTextView tvGuardMe;
    @BindView(R.id.tv_my_guard)
    public AppCompatTextView tvMyGuard;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.props_vpr_pager)
    public NoScrollViewPager propsVprPager;
    public List<Fragment> mFragmentList;
    public PropsTabAdapter mAdapter;
    public GuardMeFragment mGuardMeFragment;
    public MyGuardFragment mMyGuardFragment;

    /**
     * True while MyGuardFragment's tab is selected; lets taps on the tab already shown be ignored.
     */
    public boolean isMyGuard;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        mFragmentList = new ArrayList<>();
        // The null checks keep existing fragment instances if initViews runs again.
        if (mMyGuardFragment == null) {
            mMyGuardFragment = new MyGuardFragment();
        }
        if (mGuardMeFragment == null) {
            mGuardMeFragment = new GuardMeFragment();
        }
        // This order fixes the indexes selectMyGuard receives: 0 for GuardMeFragment, 1 for
        // MyGuardFragment.
        mFragmentList.add(mGuardMeFragment);
        mFragmentList.add(mMyGuardFragment);
        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);
        propsVprPager.setAdapter(mAdapter);
        propsVprPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.guard);
    }

    @OnClick({R.id.back_img, R.id.tv_guard_me, R.id.tv_my_guard, R.id.iv_hint})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_guard_me:
                // Acts only when switching away from the other tab, so repeated taps on the
                // current one do nothing.
                if (isMyGuard) {
                    selectMyGuard(tvGuardMe, tvMyGuard, false, 0);
                }
                break;
            case R.id.tv_my_guard:
                if (!isMyGuard) {
                    selectMyGuard(tvMyGuard, tvGuardMe, true, 1);
                }
                break;
            case R.id.iv_hint:
                if (mGuardMeFragment != null) {
                    PageRouter.jump(this, mGuardMeFragment.getUrl());
                }
                break;
        }
    }

    /**
     * The first label is the one being selected and gets color_3E3E43, while the second is dimmed
     * to color_8B8B8E; the flag picks which bottom indicator shows. For example, tapping
     * tv_my_guard passes index 1, shows tvRightBottom and moves the pager to MyGuardFragment.
     */
    private void selectMyGuard(AppCompatTextView tvRight, AppCompatTextView tvLeft, boolean isMyGuard, int index) {
        tvRight.setTextColor(getResources().getColor(R.color.color_3E3E43));
        if (isMyGuard) {
            tvRightBottom.setVisibility(View.VISIBLE);
            tvLeftBottom.setVisibility(View.GONE);
        } else {
            tvLeftBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setVisibility(View.GONE);
        }
        tvLeft.setTextColor(getResources().getColor(R.color.color_8B8B8E));
        this.isMyGuard = isMyGuard;
        // The bounds check keeps setCurrentItem away from an index that has no fragment.
        if (mFragmentList.size() > index) {
            propsVprPager.setCurrentItem(index);
        }
    }

    /**
     * Percent-decodes the URL as UTF-8 before WebViewActivity opens it; on the exception the stack
     * trace is printed and nothing is opened.
     */
    public static void jumpToWebViewActivity(Context context, String url) {
        try {
            context.startActivity(WebViewActivity.newIntent(context, URLDecoder.decode(url, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
