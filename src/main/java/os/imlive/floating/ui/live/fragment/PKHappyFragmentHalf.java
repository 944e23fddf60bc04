/*
 * A bottom dialog where the anchor starts or cancels a random PK match and browses two anchor
 * lists in a ViewPager. The arguments give the room, the anchor uid, both avatars and whether a
 * match is already running. mIsMatching then tracks that state: it flips when a match or cancel
 * request succeeds and resets on a SystemMatchCancelEvent from the event bus. Each successful
 * start or cancel posts a SystemMatchEvent for the room, and a start carries a 60 second wait. The
 * dialog registers with EventBus in onCreate and unregisters in onDestroy, so events also arrive
 * while its view is gone.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.service.PKService;
import os.imlive.floating.data.model.event.SystemMatchCancelEvent;
import os.imlive.floating.data.model.event.SystemMatchEvent;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.live.adapter.OnlineFocusAnchorTabAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.PKViewModel;

/**
 * The anchor's PK panel: a random match (the room shows the matching state and its countdown
 * while the server looks for an opponent) and the lists of anchors to invite, all anchors or the
 * followed ones. An invite from a list is sent by the room (PKInviteEvent).
 */
public class PKHappyFragmentHalf extends BaseDialog {

    public static final String LIVE_ID = "liveId";
    public static final String ANCHOR_UID = "anchorUid";
    public static final String AVATAR_A = "avatarA";
    public static final String AVATAR_B = "avatarB";
    public static final String IS_MATCHING = "isMatching";

    /**
     * How long the room waits for a match before giving up.
     */
    public static final long MATCH_WAIT_MILLIS = 60 * 1000L;

    public long mLiveId;
    public long mAnchorUid;
    public String mAvatarA;
    public String mAvatarB;
    /**
     * Decides what the match button does: true cancels and false starts. Its first value comes
     * from the arguments, so reopening the panel during a match shows the cancel text.
     */
    public boolean mIsMatching;
    public PKViewModel mPKViewModel;

    public TextView tvMatch;
    public TextView tvTabAll;
    public TextView tvTabFollow;
    public ViewPager vpAnchors;

    public static PKHappyFragmentHalf newInstance(long liveId, long anchorUid, String avatarA, String avatarB, boolean isMatching) {
        Bundle args = new Bundle();
        args.putLong(LIVE_ID, liveId);
        args.putLong(ANCHOR_UID, anchorUid);
        args.putString(AVATAR_A, avatarA);
        args.putString(AVATAR_B, avatarB);
        args.putBoolean(IS_MATCHING, isMatching);
        PKHappyFragmentHalf fragment = new PKHappyFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            mLiveId = args.getLong(LIVE_ID);
            mAnchorUid = args.getLong(ANCHOR_UID);
            mAvatarA = args.getString(AVATAR_A);
            mAvatarB = args.getString(AVATAR_B);
            mIsMatching = args.getBoolean(IS_MATCHING);
        }
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        // Paired with the unregister in onDestroy; registering twice without that would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pk_happy_half, container, false);
        ImageView ivAvatarA = view.findViewById(R.id.iv_avatar_a);
        ImageView ivAvatarB = view.findViewById(R.id.iv_avatar_b);
        // Avatar A is always loaded; B is loaded only when it is present, so without an opponent
        // the layout's default image stays.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarA, ivAvatarA, R.drawable.comm_head_round);
        if (!TextUtils.isEmpty(mAvatarB)) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarB, ivAvatarB, R.drawable.comm_head_round);
        }
        tvMatch = view.findViewById(R.id.tv_match);
        // Branches on the current flag, so the same button toggles between start and cancel.
        tvMatch.setOnClickListener(v -> {
            if (mIsMatching) {
                cancelMatch();
            } else {
                match();
            }
        });
        tvTabAll = view.findViewById(R.id.tv_tab_all);
        tvTabFollow = view.findViewById(R.id.tv_tab_follow);
        vpAnchors = view.findViewById(R.id.vp_anchors);

        String[] titles = {getString(R.string.live_pk_tab_all), getString(R.string.live_pk_tab_follow)};
        List<BaseOnlineFocusAnchorFragment> fragments = new ArrayList<>();
        // The order must match the titles and the tab indexes: 0 for all anchors, 1 for followed
        // ones.
        fragments.add(FocusAnchorFragment.newInstance("all"));
        fragments.add(FocusAnchorFragment.newInstance("follow"));
        vpAnchors.setAdapter(new OnlineFocusAnchorTabAdapter(getChildFragmentManager(), titles, fragments));
        // A limit of 2 for two pages keeps both lists alive, so switching tabs does not recreate
        // them.
        vpAnchors.setOffscreenPageLimit(titles.length);
        // Swipes and tab taps both reach showTab through this listener, because setCurrentItem to
        // another page fires onPageSelected.
        vpAnchors.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        tvTabAll.setOnClickListener(v -> vpAnchors.setCurrentItem(0));
        tvTabFollow.setOnClickListener(v -> vpAnchors.setCurrentItem(1));
        showTab(0);
        // Shows the start or cancel text that matches the state from the arguments.
        showMatchState();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog can be null when the fragment is not shown as a dialog; otherwise the window
        // gets full width and sits at the bottom.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The room gave up the match (no opponent in time) or cancelled it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchCancel(SystemMatchCancelEvent event) {
        // Delivered on the main thread; showMatchState tolerates a missing view.
        mIsMatching = false;
        showMatchState();
    }

    /**
     * Asks the server for a random opponent. PKViewModel has no wrapper for /live/pk/match, so the
     * service is called here. The room then shows the matching state; a found match arrives as a
     * PK message.
     */
    private void match() {
        // A failed start leaves mIsMatching unchanged and shows the server message.
        ServiceFactory.create(PKService.class).pkMatch(new BaseParam<>()).observe(this, response -> {
            if (response.succeed()) {
                mIsMatching = true;
                showMatchState();
                // true with the 60000 ms wait tells the room that matching has started.
                EventBus.getDefault().post(new SystemMatchEvent(true, MATCH_WAIT_MILLIS));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void cancelMatch() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                mIsMatching = false;
                showMatchState();
                // false with 0 tells the room that matching has stopped.
                EventBus.getDefault().post(new SystemMatchEvent(false, 0));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void showMatchState() {
        // tvMatch is null before onCreateView, and then only the flag changes.
        if (tvMatch != null) {
            tvMatch.setText(mIsMatching ? R.string.live_pk_match_cancel : R.string.live_pk_match);
        }
    }

    /**
     * Only positions 0 and 1 exist; the selected tab gets dark grey text and the other light grey.
     */
    private void showTab(int position) {
        tvTabAll.setSelected(position == 0);
        tvTabFollow.setSelected(position == 1);
        tvTabAll.setTextColor(position == 0 ? 0xFF333333 : 0xFF999999);
        tvTabFollow.setTextColor(position == 1 ? 0xFF333333 : 0xFF999999);
    }
}
