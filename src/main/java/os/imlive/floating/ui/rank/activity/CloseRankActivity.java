/*
 * Shows two rank pages for the id passed in the intent extra "tid", as tabs over a ViewPager.
 * initVariables reads the id. initViews then builds two CloseRankFragment pages that both receive
 * this activity and the id, one with type 0 and one with type 1, and wires them through
 * RankTabAdapter to the pager and the sliding tab bar. The back image closes the screen, and the
 * rule text opens a web dialog showing the lucky rule page.
 */
package os.imlive.floating.ui.rank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.rank.adapter.RankTabAdapter;
import os.imlive.floating.ui.rank.fragment.CloseRankFragment;
import os.imlive.floating.ui.widget.CommonWebViewDialog;

public class CloseRankActivity extends BaseActivity {

    @BindView(R.id.view_page)
    public ViewPager viewPage;

    @BindView(R.id.back_img)
    public AppCompatImageView backImg;
    @BindView(R.id.sl_relation_tab)
    public SlidingScaleTabLayout slRelationTab;

    public ArrayList<Fragment> mFragments;
    public String[] mTabTitles;
    public RankTabAdapter mAdapter;

    public CloseRankFragment mLuckRankFragment;
    public CloseRankFragment mVipRankFragment;

    /**
     * Id handed to both fragments; it is 0 when the intent carries no "tid" extra. The fragments
     * copy it in initViews, so initVariables has to set it before that runs.
     */
    public long tid;

    @Override
    public int getLayoutID() {
        return R.layout.activity_close_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        tid = intent.getLongExtra("tid", 0);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        // Title order must match the fragment order below: index 0 is the luck tab built with type
        // 0, and index 1 is the VIP tab built with type 1.
        mTabTitles = new String[]{getString(R.string.gift_tab_luck), getString(R.string.gift_tab_vip)};
        mLuckRankFragment = new CloseRankFragment();
        mLuckRankFragment.setData(this, tid, 0);

        mVipRankFragment = new CloseRankFragment();
        mVipRankFragment.setData(this, tid, 1);

        mFragments = new ArrayList<>();
        mFragments.add(mLuckRankFragment);
        mFragments.add(mVipRankFragment);

        mAdapter = new RankTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        viewPage.setAdapter(mAdapter);
        // A limit equal to the tab count (2) keeps every page alive while switching tabs, so
        // neither fragment is torn down and rebuilt.
        viewPage.setOffscreenPageLimit(mTabTitles.length);
        slRelationTab.setViewPager(viewPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_rule_explain})
    public void onClick(View view) {
        //规则弹窗
        if (view.getId() == R.id.tv_rule_explain) {
            CommonWebViewDialog.newInstance(UrlConfig.getLuckyRule()).show(getSupportFragmentManager(), "redPacketWebViewDialog");
        }
    }
}
