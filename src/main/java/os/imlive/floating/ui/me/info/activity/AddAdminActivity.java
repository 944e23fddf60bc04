/*
 * Hosts two list fragments in a pager, with the follow list at page 0 and the fans list at page 1,
 * and switches between them with the fans and follow tabs. initViews builds the fragments and the
 * adapter. The click handler calls selectMyGuard, which recolors the tabs, moves the underline,
 * records the current side in isFollow and turns the pager. The search button opens
 * SearchFansFollowActivity, and the back button finishes the activity.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.floating.ui.me.info.fragment.AddFansListFragment;
import os.imlive.floating.ui.me.info.fragment.AddFollowListFragment;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class AddAdminActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.tv_fans)
    public AppCompatTextView tvFans;
    @BindView(R.id.tv_follow)
    public AppCompatTextView tvFollow;
    @BindView(R.id.props_vpr_pager)
    public NoScrollViewPager propsVprPager;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    // true while the fans page is shown
    public boolean isFollow;
    /**
     * The order of this list fixes the page numbers passed to selectMyGuard: index 0 is the follow
     * list and index 1 the fans list.
     */
    public List<Fragment> mFragmentList;


    public AddFollowListFragment maAddFollowListFragment;
    public AddFansListFragment maAddFansListFragment;
    public PropsTabAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_add_admin;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        mFragmentList = new ArrayList<>();
        // Each fragment is created only while its field is still null, so a fragment that is
        // already set is reused.
        if (maAddFollowListFragment == null) {
            maAddFollowListFragment = new AddFollowListFragment();
        }
        if (maAddFansListFragment == null) {
            maAddFansListFragment = new AddFansListFragment();
        }


        mFragmentList.add(maAddFollowListFragment);
        mFragmentList.add(maAddFansListFragment);


        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);
        propsVprPager.setAdapter(mAdapter);
        propsVprPager.setNoScroll(true);

    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.add_admin));
    }

    private void setTitle(String title) {
        titleTv.setText(title);

    }

    @OnClick({R.id.back_img, R.id.tv_fans, R.id.tv_follow, R.id.iv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fans:
                // Each tab acts only when the other side is showing. isFollow starts false with
                // the pager on page 0, so a first tap on the follow tab does nothing.
                if (!isFollow) {
                    selectMyGuard(tvFans, tvFollow, true, 1);
                }
                break;
            case R.id.tv_follow:
                if (isFollow) {
                    selectMyGuard(tvFollow, tvFans, false, 0);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchFansFollowActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;
        }

    }

    /**
     * Colors appCompatTextViewA as selected and appCompatTextViewB as unselected, and shows the
     * right underline when isRight is true and the left one otherwise. It then stores isRight as
     * isFollow so the tab guards in onViewClick stay in step.
     */
    private void selectMyGuard(AppCompatTextView appCompatTextViewA, AppCompatTextView appCompatTextViewB, boolean isRight, int page) {
        appCompatTextViewA.setTextColor(getResources().getColor(R.color.color_3E3E43));
        if (isRight) {
            tvRightBottom.setVisibility(View.VISIBLE);
            tvLeftBottom.setVisibility(View.GONE);
        } else {
            tvLeftBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setVisibility(View.GONE);
        }
        appCompatTextViewB.setTextColor(getResources().getColor(R.color.color_8B8B8E));
        isFollow = isRight;
        // The size check keeps setCurrentItem from being called with a page index past the
        // fragments added in initViews.
        if (mFragmentList.size() > page) {
            propsVprPager.setCurrentItem(page);
        }
    }


}
