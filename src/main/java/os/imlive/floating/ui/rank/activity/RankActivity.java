/*
 * Displays four leaderboard pages as tabs over a ViewPager: glamour, rich, family and vitality, at
 * indexes 0 to 3. Each tab the user views is reported to MobAgent. initVariables builds the
 * titles, the SubRankFragment pages and the adapter, and reads the starting tab from the
 * "position" extra. initViews then attaches the adapter, the tab bar and a page listener, and
 * jumps to that tab. The static start methods open the screen with or without a starting tab, and
 * the rule text opens a web page with the rank rules.
 */
package os.imlive.floating.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import k.d0.a.n.d_2;

import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.rank.adapter.RankTabAdapter;
import os.imlive.floating.ui.rank.fragment.SubRankFragment;
import os.imlive.floating.util.MobAgent;

public class RankActivity extends BaseActivity {

    @BindView(R.id.rank_sl_tab)
    public SlidingScaleTabLayout mTabSl;
    @BindView(R.id.rank_vpr_pager)
    public ViewPager mPagerVpr;

    @BindView(R.id.rank_ll)
    public LinearLayoutCompat rankLl;

    public ArrayList<SubRankFragment> mFragments;
    public String[] mTabTitles;
    public RankTabAdapter mAdapter;

    /**
     * Starting tab index; it stays 0 when the intent has no "position" extra, as with
     * start(Context).
     */
    public int position = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        //0魅力榜 1富豪榜 2厅榜 3活跃榜
        mTabTitles = new String[]{getString(R.string.rank_glamour), getString(R.string.rank_rich), getString(R.string.rank_family), getString(R.string.rank_vitality)};
        // Each fragment gets its own index, which lines up with the title at the same index in
        // mTabTitles.
        SubRankFragment fragment0 = SubRankFragment.newInstance(0);
        SubRankFragment fragment1 = SubRankFragment.newInstance(1);
        SubRankFragment fragment2 = SubRankFragment.newInstance(2);
        SubRankFragment fragment3 = SubRankFragment.newInstance(3);
        mFragments = new ArrayList<>();
        mFragments.add(fragment0);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mAdapter = new RankTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        // This relies on initVariables having already built mAdapter and mTabTitles.
        mPagerVpr.setAdapter(mAdapter);
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);

        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Logs a browse event named after the selected tab's title; any index above 3 logs
                // nothing.
                if (arg0 == 0) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_glamour));
                } else if (arg0 == 1) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_rich));
                } else if (arg0 == 2) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_family));
                } else if (arg0 == 3) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_vitality));
                }
            }
        });
        mTabSl.setViewPager(mPagerVpr);
        mPagerVpr.setCurrentItem(position);
        // Logs the opening tab directly, because setCurrentItem(0) on a pager already at page 0
        // does not call onPageSelected. A position outside 0 to 3 logs nothing here.
        switch (position) {
            case 0:
                MobAgent.pushBrowseRank(this, getString(R.string.rank_glamour));
                break;
            case 1:
                MobAgent.pushBrowseRank(this, getString(R.string.rank_rich));
                break;
            case 2:
                MobAgent.pushBrowseRank(this, getString(R.string.rank_family));
                break;
            case 3:
                MobAgent.pushBrowseRank(this, getString(R.string.rank_vitality));
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.rank_rule_tv)
    public void onViewClicked() {
        startActivity(WebViewActivity.newIntent(this, UrlConfig.getRankRule()));
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void setStatusBar(int color, boolean isInvertColor) {
        // The color and inversion arguments are not used; the call is passed on to d_2.h0 with
        // this activity.
        d_2.h0(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    /**
     * Stores the starting tab under the "position" extra that initVariables reads back.
     */
    public static void start(Context context,int position) {
        Intent intent=new Intent(context, RankActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
}
