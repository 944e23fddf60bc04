/*
 * Pages through a list of pictures passed in the intent extra "list", titled with the "name" extra
 * and opened at the entry that matches the "url" extra. A page-change listener sets the index
 * label to position plus one over the list size, so the second of five pictures shows "2/5". The
 * status bar is tinted with the main black color whatever arguments are passed.
 */
package os.imlive.floating.ui.me.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.AlbumAdapter;
import os.imlive.floating.ui.widget.HackyViewPager;
import os.imlive.floating.util.XStatusBarHelper;

public class AlbumListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public HackyViewPager viewPager;

    @BindView(R.id.name_tv)
    public AppCompatTextView nameTv;

    @BindView(R.id.page_index_tv)
    public TextView pageIndexTv;

    public AlbumAdapter albumAdapter;
    public List<String> mList;
    public String url;
    public String name;

    @Override
    public int getLayoutID() {
        return R.layout.activity_album_list;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mList = getIntent().getStringArrayListExtra("list");
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews() {

        albumAdapter = new AlbumAdapter(mList);
        viewPager.setAdapter(albumAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndexTv.setText((position + 1) + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing name is shown as empty text.
        nameTv.setText(name == null ? "" : name);

        // open the pager at the picture that was tapped
        for (int i = 0; i < mList.size(); i++) {
            // Empty entries are skipped, and an empty url matches nothing, which leaves the pager
            // on page 0 with no label set here.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mList.get(i))) {
                continue;
            }

            if (url.equals(mList.get(i))) {
                // The label is set directly because selecting the page already showing, such as
                // index 0, raises no page-selected callback.
                pageIndexTv.setText((i + 1) + "/" + mList.size());
                viewPager.setCurrentItem(i);
                break;
            }

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        XStatusBarHelper.tintStatusBar(this, getResources().getColor(R.color.main_black));
    }

    @Override
    public void resetStatusColor() {
        super.resetStatusColor();
        // isWhite is set after the base reset, so that base call cannot overwrite it.
        isWhite = true;
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
