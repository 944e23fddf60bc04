/*
 * Searches by a typed numeric user id and lets the user make a found user an admin. Each edit of
 * the keyword field starts a lookup through LiveManageViewModel. The results fill an
 * AddAdminAdapter list. An empty-result tip is shown when nothing matches or the text isn't a
 * number. Tapping a row's add button calls setAdminStatus, which flags matching rows with addSign
 * 1 on success. mKeyword holds the latest text and is shared by the watcher and the reply
 * observers, which use it to drop replies to outdated keywords.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.Objects;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.CommonFollowFansInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.floating.ui.widget.MyEditText;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.LiveManageViewModel;

public class SearchFansFollowActivity extends BaseActivity {

    /**
     * This is the raw, untrimmed text from the last edit. Replies whose keyword snapshot differs
     * from it are discarded.
     */
    public String mKeyword;

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.search_edt_keyword)
    public MyEditText mKeywordEdt;
    @BindView(R.id.search_rv_search)
    public RecyclerView mSearchRv;
    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView empty_tv_tips;
    public LiveManageViewModel mlLiveManageViewModel;
    public AddAdminAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_fans_follow_search;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new AddAdminAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_add);
        // Position indexes mAdapter.getData(). Rows whose addSign is already 1 are skipped, so a
        // user who has already been added is not requested again.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommonFollowFansInfo commonFollowFansInfo = (CommonFollowFansInfo) mAdapter.getData().get(position);
            if (id == R.id.tv_add) {
                if(commonFollowFansInfo.getAddSign()!=1) {
                    //添加
                    setAdminStatus(commonFollowFansInfo.getUuid(), position);
                }
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mAdapter);

        mKeywordEdt.resetDrawable(R.drawable.btn_delete_24);
        mKeywordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString();
                // Text that is only whitespace counts as empty. For example, "  " trims to "",
                // which clears the list and hides the tip without sending a request.
                if (!TextUtils.isEmpty(mKeyword.trim())) {
                    mKeywordEdt.setEditTextDrawable();
                    refresh();
                } else {
                    mKeywordEdt.setEditTextDrawableGone();
                    empty_tv_tips.setVisibility(View.GONE);
                    mAdapter.setList(null);
                }
            }
        });
        // The soft keyboard opens on the keyword field as soon as the screen is built.
        SoftInputUtil.show(this,mKeywordEdt);
        titleTv.setText(R.string.search);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back_img})
    public void onCancel(View view) {
        finish();
    }

    private void refresh() {
        searchAnchors();
    }

    private void searchAnchors() {
        long keywordId;
        try {
            // Only text that parses as a long after trimming is searched. For example, " 12345 "
            // gives 12345, while "abc", "12a" or a value past the long range throws, which clears
            // the list, shows the tip and sends no request.
            keywordId = Long.parseLong(mKeyword.trim());
        } catch (NumberFormatException e) {
            mAdapter.setList(null);
            empty_tv_tips.setVisibility(View.VISIBLE);
            return;
        }
        // The untrimmed text is captured here. If a reply for "12" arrives after the user has
        // typed "123", the check below ignores it. Because the comparison is untrimmed, "12 " and
        // "12" also count as different keywords.
        final String keyword = mKeyword;
        mlLiveManageViewModel.searchListAnchorFans(keywordId, 20, 0)
                .observe(this, response -> {
                    if (keyword.equals(mKeyword)) {
                        handleSearchResponse(response);
                    }
                });
    }

    private void handleSearchResponse(BaseResponse<List<CommonFollowFansInfo>> response) {
        // A failed response leaves the list and the tip exactly as they were.
        if (response.succeed()) {
            List<CommonFollowFansInfo> list = response.getData();
            if (list != null && !list.isEmpty()) {
                mAdapter.setList(list);
                empty_tv_tips.setVisibility(View.GONE);
            } else {
                mAdapter.setList(null);
                // The tip appears only if the field still holds non-blank text, so clearing the
                // field while a request is in flight does not bring it back.
                Editable editable=mKeywordEdt.getText();
                if(editable!=null&&!editable.toString().trim().equals(""))
                    empty_tv_tips.setVisibility(View.VISIBLE);
            }
        }
    }
    private RecyclerView.ItemDecoration getSearchDecoration() {
        // This builds a vertical divider drawn with decoration_76. requireNonNull throws if the
        // drawable cannot be loaded.
        MyItemDecoration searchItemDecoration = new MyItemDecoration(this, LinearLayoutManager.VERTICAL);
        searchItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.decoration_76)));
        return searchItemDecoration;
    }

    private void setAdminStatus(long uuid,int position){
        //添加
        mlLiveManageViewModel.setAdminStatus(getMyUid(), uuid, true)
                .observe(this, response -> {
                    if (response.succeed()) {
                        // The list can change before the reply arrives, so the row is found by
                        // its user id rather than its position.
                        for (Object item : mAdapter.getData()) {
                            // Every row with this uuid is flagged, including duplicates. The loop
                            // does not stop at the first match.
                            CommonFollowFansInfo info = (CommonFollowFansInfo) item;
                            if (info.getUuid() == uuid) {
                                info.setAddSign(1);
                            }
                        }
                        // A full data-set refresh redraws every row, which covers any number of
                        // flagged rows.
                        mAdapter.notifyDataSetChanged();
                    }
                    // The server message is shown on both success and failure.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }
    public static void start(Context context) {
        // The screen is started without extras, since all its state comes from what the user
        // types.
        context.startActivity(new Intent(context, SearchFansFollowActivity.class));
    }
}
