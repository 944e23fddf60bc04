/*
 * Turns vertical drags over the live room into switches between adjacent rooms of an Anchor list,
 * and turns horizontal swipes and taps into SlideListener callbacks. During a drag, the covers of
 * the previous and next rooms follow the finger through their top margins; upImg and downImg rest
 * just off screen. A release past a fifth of screenHeight moves current, shows the new cover in
 * centerImg, reloads the neighbour covers and asks the listener and LivePlayActivity to enter the
 * new room. The touch handlers share downX, downY, canClick and breakTouch across one gesture. The
 * six-argument init must run before any touch, since it binds the images and sets their layout
 * params.
 */
package os.imlive.floating.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.util.DensityUtil;

public class LiveSlideView extends LinearLayout {

    /**
     * Cover of the room before current, bound by ButterKnife in the six-argument init and parked
     * one screenHeight above the view.
     */
    @BindView(R.id.up_img)
    public AppCompatImageView upImg;
    /**
     * Cover of the room after current, parked one screenHeight below the view.
     */
    @BindView(R.id.down_img)
    public AppCompatImageView downImg;
    /**
     * Shows the newly selected room's cover right after a switch, until showVideo hides it.
     */
    @BindView(R.id.center_img)
    public AppCompatImageView centerImg;

    /**
     * Cached layout params of upImg and downImg; the touch code edits topMargin on these same
     * objects and sets them again to move the covers.
     */
    public RelativeLayout.LayoutParams layoutParamsUp;
    public RelativeLayout.LayoutParams layoutParamsBottom;

    /**
     * Touch-down position of the current gesture; every move and release is measured against it.
     */
    public float downX, downY;

    /**
     * Set only by the six-argument init, as the screen height plus an extra dp margin, and used
     * for both cover size and slide offsets.
     */
    public int screenHeight;
    public int screenWidth;

    public LivePlayActivity livePlayActivity;

    /**
     * Rooms the user can slide through, in order; current indexes into it and must stay within 0
     * to size-1.
     */
    public List<Anchor> list = new ArrayList<>();

    public int current;

    /**
     * Lower bound in y for the right-half tap that triggers pkRightClick; with the default 0 no
     * tap can qualify, so every tap goes to priseClick.
     */
    public int pkRightY = 0;

    public LiveSlideView(Context context) {
        super(context);
    }

    public LiveSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes both covers to screenWidth by screenHeight and hides them outside the view, with upImg
     * at topMargin -screenHeight and downImg at +screenHeight. reset restores these same margins.
     */
    private void initUpDownView() {
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        layoutParamsUp.width = screenWidth;
        layoutParamsUp.height = screenHeight;
        layoutParamsUp.topMargin = -layoutParamsUp.height;
        upImg.setLayoutParams(layoutParamsUp);

        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        layoutParamsBottom.width = screenWidth;
        layoutParamsBottom.height = screenHeight;
        layoutParamsBottom.topMargin = layoutParamsBottom.height;
        downImg.setLayoutParams(layoutParamsBottom);
    }

    public float moveX, moveY;
    /**
     * Copy of livePlayActivity.loading taken at touch-down; when true, the whole gesture can
     * neither drag nor switch rooms.
     */
    public boolean breakTouch;

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moveX = downX;
                    moveY = downY;
                    breakTouch = livePlayActivity.loading;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While switching is disabled, moves return before the 2dp check, so canClick
                    // stays set and the release position alone decides whether it was a tap.
                    if (!isSureMove) {
                        return true;
                    }
                    // Any drift beyond 2dp on either axis marks the gesture as not a tap.
                    if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) ||
                            Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                        canClick = false;
                    }

                    // Dragging down reveals the previous room. With screenHeight 2000 and a 300 px
                    // drag, upImg's topMargin becomes -1700, so its bottom 300 px show. Nothing
                    // moves at the first room or while loading.
                    if (event.getY() - downY > 0) {
                        if (current == 0 || breakTouch) {
                            return true;
                        }
                        layoutParamsUp.topMargin = (int) (-screenHeight + event.getY() - downY);
                        layoutParamsBottom.topMargin = screenHeight;
                        upImg.setLayoutParams(layoutParamsUp);
                        downImg.setLayoutParams(layoutParamsBottom);
                    } else {
                        // Dragging up slides downImg in from below by the same offset; this is
                        // blocked at the last room or while loading.
                        if (current == list.size() - 1 || breakTouch) {
                            return true;
                        }
                        layoutParamsUp.topMargin = -screenHeight;
                        layoutParamsBottom.topMargin = (int) (screenHeight + event.getY() - downY);
                        upImg.setLayoutParams(layoutParamsUp);
                        downImg.setLayoutParams(layoutParamsBottom);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // canClick is read and then re-armed here, so the next gesture starts as a
                    // possible tap whatever happens below.
                    boolean clickTemp = canClick;
                    canClick = true;
                    // A release more than a fifth of screenHeight below the start switches to the
                    // previous room; with screenHeight 2000 the integer division gives 400 px.
                    if (event.getY() - downY > screenHeight / 5) {
                        if (!isSureMove) {
                            FloatingApplication instance = FloatingApplication.getInstance();
                            instance.showToast("连麦中禁止切换直播间");
                            return true;
                        }
                        if (current == 0 || breakTouch) {
                            reset();
                            return true;
                        }
                        // The switch runs in this order: step current, show the new cover in
                        // centerImg, snap the side covers back, reload neighbours for the new
                        // index, drop the old live topic, then hand the anchor to the listener and
                        // the activity.
                        current--;
                        ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), list.get(current).getLive().getCover(), centerImg);
                        centerImg.setVisibility(View.VISIBLE);
                        reset();
                        setImg();
                        TopicSubscriber.unsubLiveTopic();
                        slideListener.reEntryRoom(list.get(current));
                        livePlayActivity.reLoad(list.get(current));

                    } else if (event.getY() - downY < -(screenHeight / 5)) {
                        if (!isSureMove) {
                            FloatingApplication instance = FloatingApplication.getInstance();
                            instance.showToast("连麦中禁止切换直播间");
                            return true;
                        }
                        // An upward switch needs a next room; with fewer than two rooms or at the
                        // end of the list, the covers just snap back.
                        if (list.size() < 2 || current == list.size() - 1 || breakTouch) {
                            reset();
                            return true;
                        }
                        current++;
                        ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(),list.get(current).getLive().getCover(), centerImg);
                        centerImg.setVisibility(View.VISIBLE);
                        reset();
                        setImg();
                        TopicSubscriber.unsubLiveTopic();
                        slideListener.reEntryRoom(list.get(current));
                        livePlayActivity.reLoad(list.get(current));

                    } else {
                        // Short vertical travel snaps the covers back and then classifies the
                        // gesture. Over 80dp across with under 30dp vertical is a horizontal
                        // swipe. Under 20dp both ways with no 2dp drift during moves is a tap.
                        reset();
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            //右滑
                            slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            //左滑
                            slideListener.slideLeftShow();
                        } else if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20) && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20) && clickTemp) {
                            // Taps in the right half, lower than 100dp and above pkRightY, go to
                            // pkRightClick; all other taps count as priseClick.
                            if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100) &&
                                    downY < pkRightY) {
                                slideListener.pkRightClick();
                            } else {
                                slideListener.priseClick();
                            }

                        }
                    }
                    break;
                // Cancel snaps the images back and lets the next gesture start as a possible tap.
                case MotionEvent.ACTION_CANCEL:
                    canClick = true;
                    reset();
                    break;
            }
            return true;
        }
    };

    /**
     * Returns both covers to their off-screen resting margins; it runs after every release and
     * cancel of the full handler.
     */
    private void reset() {
        layoutParamsUp.topMargin = -screenHeight;
        layoutParamsBottom.topMargin = screenHeight;
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    public boolean canClick = true;
    public boolean isSureMove = true;

    /**
     * When false, drags are ignored and a long vertical release shows a toast instead of switching
     * rooms.
     */
    public void isMove(boolean isMove) {
        isSureMove = isMove;
    }

    /**
     * Replaces the room list and index and reloads the neighbour covers; it keeps a reference to
     * the caller's list rather than copying it.
     */
    public void setImgData(ArrayList<Anchor> list, int current) {
        this.list = list;
        this.current = current;
        setImg();
    }

    /**
     * Loads the previous and next covers only when those rooms exist. At either end, the unused
     * image keeps its old bitmap, which never comes into view because drags are blocked there.
     */
    private void setImg() {
        if (current > 0) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), list.get(current - 1).getLive().getCover(), upImg);
        }

        if (current < list.size() - 1) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), list.get(current + 1).getLive().getCover(), downImg);
        }
    }

    /**
     * The null check lets this run before the views are bound.
     */
    public void showVideo() {
        if (centerImg != null && centerImg.getVisibility() == View.VISIBLE) {
            centerImg.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for horizontal swipes, taps and room switches, called from touch handling on the
     * UI thread.
     */
    public interface SlideListener {

        void slideRightHide();

        void slideLeftShow();

        void priseClick();

        void reEntryRoom(Anchor anchor);

        void pkRightClick();
    }

    public SlideListener slideListener;

    /**
     * Light setup that neither inflates the layout nor binds the images. It puts a listener on
     * relativeLayout that handles only horizontal swipes and taps, with the same thresholds as the
     * full handler and no room switching.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(RelativeLayout relativeLayout, LivePlayActivity livePlayActivity, SlideListener
            slideListener, int pkRightY) {
        this.livePlayActivity = livePlayActivity;
        this.pkRightY = pkRightY;
        this.slideListener = slideListener;
        screenWidth = a.y0(livePlayActivity);

        relativeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) ||
                                Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                            canClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        boolean clickTemp = canClick;
                        canClick = true;
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            //右滑
                            LiveSlideView.this.slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            //左滑
                            LiveSlideView.this.slideListener.slideLeftShow();
                        } else if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20) && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20) && clickTemp) {
                            if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100)
                                    && downY < pkRightY) {
                                LiveSlideView.this.slideListener.pkRightClick();
                            } else {
                                LiveSlideView.this.slideListener.priseClick();
                            }

                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Full setup: stores state, inflates R.layout.live_slide_view into this view and binds the
     * images. It then sizes the covers, loads the neighbours and routes touches on both
     * relativeLayout and centerImg through onTouchListener.
     */
    public void init(RelativeLayout relativeLayout, LivePlayActivity livePlayActivity, SlideListener
            slideListener, ArrayList<Anchor> list, int current, int pkRightY) {
        this.pkRightY = pkRightY;
        this.livePlayActivity = livePlayActivity;
        this.slideListener = slideListener;
        this.list = list;
        this.current = current;
        View rootView = LayoutInflater.from(livePlayActivity).inflate(R.layout.live_slide_view, this);
        ButterKnife.bind(this, rootView);

        screenWidth = a.y0(livePlayActivity);

        // Screens taller than 1920 px add 73dp to screenHeight and others add 48dp; this must
        // happen before initUpDownView sizes the covers.
        if (DensityUtil.getScreenHeight() > 1920) {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(73);
        } else {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(48);
        }
        initUpDownView();
        setImg();
        relativeLayout.setOnTouchListener(onTouchListener);
        centerImg.setOnTouchListener(onTouchListener);
    }
}
