/*
 * Lets the user type a keyword, searches anchors through SearchViewModel whenever the text is not
 * blank, and lists the matches; tapping a row opens that user's profile. initVariables creates the
 * adapter and view model, and initViews then attaches that adapter and installs the text watcher,
 * so initVariables must run first. Each edit stores the raw text in mKeyword and either starts a
 * search or clears the list. Every search remembers the keyword it was sent with, and a reply is
 * applied only while that keyword still matches the box, so late replies for older text are
 * dropped.
 */
package os.imlive.floating.ui.show.activity;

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

import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.show.adapter.SearchAdapter;
import os.imlive.floating.ui.widget.MyEditText;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.SearchViewModel;

public class SearchActivity extends BaseActivity {

    public SearchAdapter mSearchAdapter;
    public SearchViewModel mSearchViewModel;
    /**
     * Raw, untrimmed box text from the latest edit, and null before the first one; searchAnchors
     * compares it against each request's keyword.
     */
    public String mKeyword;

    @BindView(R.id.search_edt_keyword)
    public MyEditText mKeywordEdt;
    @BindView(R.id.search_rv_search)
    public RecyclerView mSearchRv;
    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView empty_tv_tips;

    /**
     * Starts the screen with no extras; the search state always starts empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * requireNonNull makes a missing divider drawable fail here, at setup, instead of inside the
     * decoration.
     */
    private RecyclerView.ItemDecoration getSearchDecoration() {
        MyItemDecoration myItemDecoration = new MyItemDecoration(this, 1);
        myItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.decoration_76)));
        return myItemDecoration;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mSearchAdapter = new SearchAdapter();
        mSearchAdapter.addChildClickViewIds(R.id.content_ll);
        // Only content_ll is registered for child clicks. uid stays 0 when the item or its user
        // base is null, so the profile screen still opens, with uid 0.
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Anchor info = mSearchAdapter.getItem(position);
            long uid = 0;
            if (info != null && info.getUserBase() != null) {
                uid = info.getUserBase().getUid();
            }
            switch (view.getId()) {
                case R.id.content_ll:
                    jumpToUserInfoActivity(uid);
                    break;
                default:
                    break;
            }
        });
        // Scoped to this activity through ViewModelProvider, so the same SearchViewModel instance
        // is returned for this activity's ViewModelStore.
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public void initViews() {
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.addItemDecoration(getSearchDecoration());
        mSearchRv.setAdapter(mSearchAdapter);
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
                // Only the emptiness check trims. A keyword such as "  ab" is sent with its
                // spaces.
                mKeyword = s.toString();
                if (!TextUtils.isEmpty(mKeyword.trim())) {
                    mKeywordEdt.setEditTextDrawable();
                    refresh();
                } else {
                    // No request is made for blank text. A reply still in flight for earlier text
                    // is discarded because its keyword no longer equals mKeyword; for example, "a"
                    // followed by a delete leaves mKeyword as "".
                    mKeywordEdt.setEditTextDrawableGone();
                    empty_tv_tips.setVisibility(View.GONE);
                    mSearchAdapter.setList(null);
                }
            }
        });
        // Opens the soft keyboard on the keyword box as soon as the views are ready.
        SoftInputUtil.show(this, mKeywordEdt);
    }

    /**
     * Nothing loads up front; results only come from typing.
     */
    @Override
    public void loadData() {
    }

    @OnClick(R.id.search_tv_cancel)
    public void onCancel(View view) {
        finish();
    }

    private void refresh() {
        searchAnchors();
    }

    private void searchAnchors() {
        // Captured per request so the observer can tell whether the box has changed since this
        // search was sent.
        final String keyword = mKeyword;
        mSearchViewModel.searchAnchors(0, 100, keyword).observe(this, response -> {
            // Only the reply for the keyword currently in the box is shown.
            if (TextUtils.equals(keyword, mKeyword)) {
                handleSearchResponse(response);
            }
        });
    }

    /**
     * A failed response changes nothing, so the previous list stays. An empty or null result
     * clears the list and shows the empty tip only while the box still holds non-blank text.
     */
    private void handleSearchResponse(BaseResponse<List<Anchor>> response) {
        if (response.succeed()) {
            List<Anchor> anchors = response.getData();
            if (anchors != null && !anchors.isEmpty()) {
                mSearchAdapter.setList(anchors);
                empty_tv_tips.setVisibility(View.GONE);
            } else {
                mSearchAdapter.setList(null);
                Editable editable = mKeywordEdt.getText();
                if (editable != null && !editable.toString().trim().equals("")) {
                    empty_tv_tips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void jumpToUserInfoActivity(long uid) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        // The profile screen receives the uid as a long under "uid".
        intent.putExtra("uid", uid);
        startActivity(intent);
    }
}
