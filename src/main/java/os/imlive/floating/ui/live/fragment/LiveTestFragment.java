/*
 * Test fragment that binds a live-room layout and simulates switching between a fixed list of four
 * image URLs with vertical swipes on contentRl. Two full-screen overlay views are parked
 * off-screen: upImg one screen height above the top and downImg one screen height below it. While
 * the finger drags, one overlay's topMargin follows the drag. On release, a move beyond a fifth of
 * the screen height changes the current index and reports the new item to ReLoadListener, and both
 * overlays are then returned off-screen. initViews must run first, because it binds the views that
 * initUpDownView reads. setReLoadListener must be called before a completed swipe, since the
 * listener is used without a null check.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GiftAnimationItemView;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.MultipleView10;
import os.imlive.floating.ui.live.widget.MultipleView500;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.util.DensityUtil;

import support.app.base.display.ScreenUtil;

public class LiveTestFragment extends BaseFragment {
    @BindView(R.id.live_chat_fl)
    public FrameLayout liveChatFl;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_pub_tv)
    public AppCompatTextView livePubTv;
    @BindView(R.id.gold_anchor_ll)
    public LinearLayout goldAnchorLl;
    @BindView(R.id.gold_anchor_tv)
    public TextView goldAnchorTv;

    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    @BindView(R.id.live_share_img)
    public AppCompatImageView liveShareImg;
    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.live_rank_ll)
    public LinearLayout liveRankLl;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.live_rank_tv)
    public AppCompatTextView liveRankTv;
    @BindView(R.id.live_rank_unit_tv)
    public AppCompatTextView liveRankUnitTv;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_mission_img)
    public AppCompatImageView liveMissionImg;
    @BindView(R.id.live_uid_tv)
    public AppCompatTextView liveUidTv;
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;

    @BindView(R.id.live_more_img)
    public AppCompatImageView liveMoreImg;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.live_leave_img)
    public AppCompatImageView liveLeaveImg;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.multipleView10)
    public MultipleView10 multipleView10;
    @BindView(R.id.multipleView500)
    public MultipleView500 multipleView500;
    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.live_ll_user)
    public LinearLayoutCompat liveLlUser;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.giftAnimationView1)
    public GiftAnimationItemView giftAnimationView1;
    @BindView(R.id.giftAnimationView2)
    public GiftAnimationItemView giftAnimationView2;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;

    /**
     * Layout params of the two overlays. They are cached by initUpDownView and then changed in
     * place by reset and the touch listener, and they stay null until initViews has run.
     */
    public RelativeLayout.LayoutParams layoutParamsUp;
    public RelativeLayout.LayoutParams layoutParamsBottom;
    @BindView(R.id.webpView)
    public WebpAnimationView webpView;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.down_img)
    public View downImg;
    @BindView(R.id.up_img)
    public View upImg;

    /**
     * The item URLs; current indexes into this list and is kept within 0 to size minus 1 by the
     * edge checks in the touch handler.
     */
    public List<String> list=new ArrayList<>();
    public int current=0;
    /**
     * Position of the last ACTION_DOWN; every drag distance is measured from it.
     */
    public float downX, downY;
    public float moveX,moveY;

    /**
     * Returned by ButterKnife.bind in initViews and released in onDestroyView.
     */
    public Unbinder mUnbinder;
    /**
     * Receives the newly selected item after a completed swipe; it must be set before the user
     * swipes.
     */
    public ReLoadListener reLoadListener;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_test;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
       
    }

    /**
     * Sizes both overlays to the display width and the screen height and parks them one screen
     * away. With a screen height of 2000, upImg gets topMargin -2000, so it sits just above the
     * top, and downImg gets 2000, so it sits just below the bottom. getActivity must be non-null,
     * so this only works while the fragment is attached.
     */
    private void initUpDownView() {
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParamsUp.width=dm.widthPixels;
        layoutParamsUp.height= ScreenUtil.getScreenHeight(getActivity());
        layoutParamsUp.topMargin =-ScreenUtil.getScreenHeight(getActivity());
        upImg.setLayoutParams(layoutParamsUp);

        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        DisplayMetrics dm1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm1);
        layoutParamsBottom.width=dm1.widthPixels;
        layoutParamsBottom.height=ScreenUtil.getScreenHeight(getActivity());
        layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());// 这个是绝对位置，相对于手机最上部距离。
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Returns both overlays to the parked positions used by initUpDownView. It is called after
     * every release or cancel, so no overlay stays partly on screen.
     */
    private void reset(){
        layoutParamsUp.topMargin =-ScreenUtil.getScreenHeight(getActivity());// 这个是绝对位置，相对于手机最上部距离。
        layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());// 这个是绝对位置，相对于手机最上部距离。
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    @Override
    public void initViews(View view) {
        // Binding has to happen before initUpDownView, because upImg and downImg are null until
        // this call.
        mUnbinder = ButterKnife.bind(this, view);
        list.add("https://images.example/1575865179392_1575865198935.jpg");
        list.add("https://images.example/1575865186665_1575865206471.jpg");
        list.add("https://images.example/1575865170545_1575865190329.jpg");
        list.add("https://images.example/1577345828441_1577345696121.JPEG");
        initUpDownView();

        // Vertical swipes switch to the previous or next item, a right swipe clears the screen
        contentRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every path returns true, so contentRl consumes the whole gesture. If ACTION_DOWN
                // were not consumed, the MOVE and UP events would not reach this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN---"+event.getX()+"---"+event.getY());
                        downX = event.getX();
                        downY = event.getY();
                        moveX=downX;
                        moveY=downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("ACTION_MOVE---"+event.getX()+"---"+event.getY());
                        // The finger is below its start, so upImg slides down into view with
                        // topMargin equal to -H + dy. With H = 2000 and dy = 300, the margin is
                        // -1700, showing 300 px of upImg at the top. The first item has no
                        // previous item, so the drag is ignored there.
                        if ((event.getY()-downY)>0){
                            if (current==0){
                                return true;
                            }
                            layoutParamsUp.topMargin = (int)(-ScreenUtil.getScreenHeight(getActivity())+ event.getY()-downY);
                            layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        }else {
                            if (current==list.size()-1){
                                return true;
                            }
                            layoutParamsUp.topMargin =-ScreenUtil.getScreenHeight(getActivity());
                            layoutParamsBottom.topMargin = (int)(ScreenUtil.getScreenHeight(getActivity())+ event.getY()-downY);
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("ACTION_UP---"+event.getX()+"---"+event.getY());
                        // The threshold uses integer division, so a 2000 px screen gives 400. Only
                        // a downward move of more than 400 px counts as going to the previous
                        // item.
                        if ((event.getY()-downY)>(ScreenUtil.getScreenHeight(getActivity())/5)){
                            // At the first item there is no previous item, so the overlays are
                            // just parked again.
                            if (current==0){
                                reset();
                                return true;
                            }
                            current--;
                            FloatingApplication.getInstance().showToast("下拉看上一个");
                            // upImg is moved to cover the screen, and reset later in this branch
                            // parks it again, so the change of item comes from the listener and
                            // not from the overlay staying in place.
                            layoutParamsUp.topMargin = 0;
                            layoutParamsBottom.topMargin = ScreenUtil.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                            // The listener receives the new current URL as both of its arguments.
                            reLoadListener.setItem(list.get(current),list.get(current));
                            reset();
                        }else if((event.getY()-downY)<-(ScreenUtil.getScreenHeight(getActivity())/5)){
                            if (current==list.size()-1){
                                reset();
                                return true;
                            }
                            current++;
                            FloatingApplication.getInstance().showToast("上拉看下一个");
                            layoutParamsUp.topMargin = -ScreenUtil.getScreenHeight(getActivity());
                            layoutParamsBottom.topMargin = 0;
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                            reLoadListener.setItem(list.get(current),list.get(current));
                            reset();
                        }else {
                            // A vertical move within the threshold does not change the item. A
                            // horizontal move of more than 80 dp with less than 30 dp of vertical
                            // drift is treated as a right swipe, and it only shows a toast.
                            reset();
                            if ((event.getX()-downX)>DensityUtil.dp2px(80)&&Math.abs(event.getY()-downY)<DensityUtil.dp2px(30)){
                                FloatingApplication.getInstance().showToast("右划清屏");
                            }
                        }
                        break;
                    // A cancelled gesture changes no item and only parks the overlays.
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("ACTION_UP---"+event.getX()+"---"+event.getY());
                        reset();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * The null check covers a view that was destroyed before initViews bound it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void loadData() {

    }

    public void setReLoadListener(ReLoadListener reLoadListener) {
        this.reLoadListener = reLoadListener;
    }

    /**
     * Callback for item changes; in this fragment both parameters always receive the same URL.
     */
    public interface ReLoadListener {
        void setItem(String current,String next);
    }
}
