/*
 * Shows two level-detail pages, built with indexes 0 and 1 and titled from the rich and glamour
 * level strings, in a ViewPager linked to a sliding tab strip. A header image is swapped to match
 * the visible page. The starting page comes from the int extra "tab", which start puts in the
 * launching intent. initViews builds both fragments and wires the pager, tab strip and page
 * listener. It then fetches the user's level info through UserViewModel and hands the result to
 * both fragments.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.UserLevelDetailInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.LevelTabAdapter;
import os.imlive.floating.ui.me.info.fragment.LevelDetailFragment;
import os.imlive.floating.util.XStatusBarHelper;
import os.imlive.floating.vm.UserViewModel;

public class MyLevelActivity extends BaseActivity {
    public String[] mTabTitles;
    public LevelDetailFragment richLevelDetailFragment;
    public LevelDetailFragment glamourLevelDetailFragment;
    public UserViewModel userViewModel;

    @BindView(R.id.level_type_img)
    public AppCompatImageView levelTypeImg;
    @BindView(R.id.level_sl_tab)
    public SlidingScaleTabLayout levelSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // initViews relies on both the view model and mTabTitles, so they must be set before it
        // runs.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTabTitles = new String[]{getString(R.string.rich_level), getString(R.string.glamour_level)};
    }

    @Override
    public void initViews() {
        // Defaults to 0 when the intent carries no "tab" extra.
        int tab = getIntent().getIntExtra("tab", 0);
        richLevelDetailFragment = LevelDetailFragment.newInstance(0);
        glamourLevelDetailFragment = LevelDetailFragment.newInstance(1);
        ArrayList<LevelDetailFragment> fragments = new ArrayList<>();
        fragments.add(richLevelDetailFragment);
        fragments.add(glamourLevelDetailFragment);
        LevelTabAdapter adapter = new LevelTabAdapter(getSupportFragmentManager(), mTabTitles, fragments);
        viewPager.setAdapter(adapter);
        // With two titles the limit is 2, so the fragment not on screen is kept alive and can
        // still receive the level info when it arrives.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        // Only 0 and 1 are handled; any other value sets neither the page nor the header image
        // here, leaving the pager on its first page.
        if (tab == 0) {
            viewPager.setCurrentItem(0);
            levelTypeImg.setImageResource(R.mipmap.riches_level_head_bg);
        } else if (tab == 1) {
            viewPager.setCurrentItem(1);
            levelTypeImg.setImageResource(R.mipmap.glamour_level_head_bg);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the header image in step with the page when the user swipes or taps a tab;
                // indexes beyond 1 leave the image as it was.
                if (i == 0) {
                    levelTypeImg.setImageResource(R.mipmap.riches_level_head_bg);
                } else if (i == 1) {
                    levelTypeImg.setImageResource(R.mipmap.glamour_level_head_bg);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Must come after setAdapter because the tab strip builds its tabs from the pager's
        // adapter.
        levelSlTab.setViewPager(viewPager);
        getLevelInfo();
    }

    @Override
    public void loadData() {

    }

    private void getLevelInfo() {
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active, and the subscription ends when it is destroyed.
        userViewModel.fetchLevelInfo().observe(this, userLevelDetailInfoBaseResponse -> {
            // On success both fragments receive the same UserLevelDetailInfo object; on failure
            // the response message is shown as a toast and the fragments are left as they were.
            if (userLevelDetailInfoBaseResponse.succeed()) {
                UserLevelDetailInfo levelDetailInfo = userLevelDetailInfoBaseResponse.getData();
                glamourLevelDetailFragment.setUserLevelDetailInfo(levelDetailInfo);
                richLevelDetailFragment.setUserLevelDetailInfo(levelDetailInfo);
            } else {
                FloatingApplication.getInstance().showToast(userLevelDetailInfoBaseResponse.getMsg());
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Launch helper: pass 0 to open on the first page or 1 for the second; other values open on
     * the first page with no header image set here.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, MyLevelActivity.class).putExtra("tab", tab));
    }

    @Override
    public void setStatusBar(int id, boolean isChanged) {
        // Ignores both arguments and always applies immersive status bar styling.
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
