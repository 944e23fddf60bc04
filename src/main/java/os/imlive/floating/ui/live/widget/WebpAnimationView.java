/*
 * Plays live-room gift and mount (car) animations in one overlay, one at a time, and queues the
 * ones that arrive while another is running. judgeShow and judgeMountShow either start playback at
 * once or queue the item, and queued mounts always go before queued gifts. Playback picks one of
 * three child views from a freshly inflated layout: a Fresco drawee for WebP, an SVGAImageView for
 * SVGA, or a GiftVideoView for MP4. WebP ends on a timed handler message followed by a 1.5 s
 * pause. SVGA and video end through their own finish callbacks. Every path ends by clearing the
 * busy flags and calling nextAnimation. The fragmentActivity set by the judge methods is what the
 * SVGA parser is built with.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import k.o.a.a.y0.a;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.giftplayer.GiftVideoView;
import os.imlive.floating.loader.ResourceLoader;
import os.imlive.floating.loader.VideoDownLoader;

public class WebpAnimationView extends RelativeLayout {

    public SimpleDraweeView webp_view;
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    public int screenWidth;
    public int statusBarHeight;
    public int screenHeight;
    public Context context;
    public View mView;
    public VideoDownLoader videoDownLoader;
    /**
     * True from the moment any playback starts until its end path resets it; the judge methods
     * queue new items instead of playing them while it is set.
     */
    public boolean isAnimation;
    /**
     * Set and cleared together with isAnimation on every playback path; judgeMountShow reads it to
     * decide whether an incoming mount may be queued.
     */
    public boolean isMount;
    public SVGAParser mSVGAParser;
    /**
     * Stored on every judge call and used only when the SVGA parser is first created, so a judge
     * method must run before the first SVGA playback.
     */
    public FragmentActivity fragmentActivity;

    public WebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public WebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Caches the measured screen values once per instance; screenHeight is read again before each
     * layout pass in case it has changed.
     */
    private void init(Context context) {
        screenWidth = a.y0(context);
        screenHeight = a.x0(context);
        statusBarHeight = a.z0(context);
        this.context = context;
        initHandler();
    }

    /**
     * Sizes the WebP, video and SVGA views to fill the screen height while keeping the asset's
     * aspect ratio. A zero display time returns before any view is inflated.
     */
    private void init(final int WebpHeight, final int WebpWidth, final int millisecond) {
        if (millisecond == 0) {
            return;
        }
        screenHeight = a.x0(context);
        initView();
        if (WebpWidth != 0 && WebpHeight != 0) {
            // Multiplying before dividing keeps integer precision: width 1080 and an asset of
            // 1080x1920 give 1080*1920/1080 = 1920.
            int w = screenWidth * WebpHeight / WebpWidth;
            RelativeLayout.LayoutParams params;
            // A tall asset fills the screen width; otherwise the width is scaled from the screen
            // height, e.g. screenHeight 2200 gives 2200*1080/1920 = 1237, with the status bar
            // height added so the view also covers it.
            if (w >= screenHeight) {
                params = new RelativeLayout.LayoutParams(screenWidth, screenHeight + statusBarHeight);
            } else {
                params = new RelativeLayout.LayoutParams(screenHeight * WebpWidth / WebpHeight, screenHeight + statusBarHeight);
            }
            // Bottom alignment keeps the visible part anchored to the bottom edge when the view is
            // larger than the screen.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    public Handler handler;

    private void initHandler() {
        // Bound to the main looper so the delayed end messages touch views on the UI thread
        // whichever thread sends them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 1 ends the current item: its views are removed and hidden, and
                    // message 2 follows after 1500 ms so consecutive animations are separated by a
                    // short pause.
                    case 1:
                        removeAllViews();
                        setVisibility(GONE);
                        handler.sendEmptyMessageDelayed(2, 1500);
                        break;
                    case 2:
                        // The flags are cleared only here, after the pause, so items arriving
                        // during the pause still go to the queues.
                        isAnimation = false;
                        isMount = false;
                        nextAnimation();
                        break;
                }
            }
        };
    }

    /**
     * 没有坐骑动画时候，处理播放礼物动画
     */
    private void nextAnimation() {
        // Mounts take priority: a gift is taken only when no mount is waiting, and each call
        // starts at most one item.
        if (liveMountList.size() > 0) {
            LiveMount liveMount = liveMountList.remove(0);
            showMountAnimation(liveMount);
        } else if (liveGiftList.size() > 0) {
            LiveGift liveGift = liveGiftList.remove(0);
            showGiftAnimation(liveGift);
        }
    }


    /**
     * 礼物播放坐骑动画
     */
    public void showMountAnimation(LiveMount liveMount) {
        // The type string chooses the player; an unknown type plays nothing and leaves the flags
        // as they were.
        if ("svga".equals(liveMount.getCarAnimationType())) {
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showSVGA(liveMount.getCarAnimationUrl());
        } else if ("webp".equals(liveMount.getCarAnimationType())) {
            showVideoAnimation(liveMount);
        } else if ("video".equals(liveMount.getCarAnimationType())) {
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showVideo(liveMount.getCarAnimationUrl());
        }
    }

    /**
     * 播放礼物动画
     */
    public void showGiftAnimation(LiveGift liveGift) {
        String webpUrl = liveGift.getWebpUrl();
        // An empty URL returns without touching the flags or the queues.
        if (TextUtils.isEmpty(webpUrl)) {
            return;
        }
        // The extension is the text after the last dot, so a URL such as x.mp4?v=1 yields
        // "mp4?v=1", matches no branch and skips straight to the next queued item.
        String[] s = webpUrl.split("\\.");
        if (s.length > 0) {
            if ("svga".equals(s[s.length - 1])) {
                initVideo(liveGift.getWebpHeight(), liveGift.getWebpWidth());
                showSVGA(webpUrl);
            } else if ("webp".equals(s[s.length - 1])) {
                showWebpAnimation(liveGift);
            } else if ("mp4".equals(s[s.length - 1])) {
                initVideo(liveGift.getWebpHeight(), liveGift.getWebpWidth());
                showVideo(webpUrl);
            } else {
                nextAnimation();
            }
        }
    }


    /**
     * Unlike the WebP sizing, a tall asset keeps its full scaled height (1080x1920 on a 1080-wide
     * screen gives 1920 px even when the screen is 1800 px tall), and bottom gravity lets the top
     * overflow. The overlay itself also gets matching params.
     */
    private void initVideo(final int WebpHeight, final int WebpWidth) {
        screenHeight = a.x0(context);
        initView();
        if (WebpWidth != 0 && WebpHeight != 0) {
            int w = screenWidth * WebpHeight / WebpWidth;
            FrameLayout.LayoutParams frameParams;
            RelativeLayout.LayoutParams params;
            if (w >= screenHeight) {
                frameParams = new FrameLayout.LayoutParams(screenWidth, w);
                params = new RelativeLayout.LayoutParams(screenWidth, w);
            } else {
                frameParams = new FrameLayout.LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
                params = new RelativeLayout.LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.setGravity(Gravity.BOTTOM);
            this.setLayoutParams(frameParams);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 播放webp动画
     */
    public void showWebpAnimation(final LiveGift liveGift) {
        // Flags are raised before loading starts so items arriving during the load are queued.
        isAnimation = true;
        isMount = true;
        init(liveGift.getWebpHeight(), liveGift.getWebpWidth(), liveGift.getWebpMillisecond());
        // A cached file is tried first; without one the remote URL is loaded directly.
        String localPath = ResourceLoader.getFilePath(liveGift.getWebpUrl());
        if (TextUtils.isEmpty(localPath)) {
            setNetWebp(liveGift.getWebpUrl(), liveGift.getWebpMillisecond());
        } else {
            setLocalWebp(liveGift.getWebpUrl(), localPath, liveGift.getWebpMillisecond());
        }
    }

    /**
     * 播放坐骑动画
     */
    public void showVideoAnimation(final LiveMount liveMount) {
        isAnimation = true;
        isMount = true;
        // A missing display time becomes 5000 ms; passing 0 on would make init return before any
        // view is inflated.
        final int millisecond = liveMount.getWebpMillisecond() == 0 ? 5000 : liveMount.getWebpMillisecond();
        init(liveMount.getWebpHeight(), liveMount.getWebpWidth(), millisecond);
        final String localPath = ResourceLoader.getFilePath(liveMount.getCarAnimationUrl());
        if (TextUtils.isEmpty(localPath)) {
            setNetWebp(liveMount.getCarAnimationUrl(), millisecond);
        } else {
            setLocalWebp(liveMount.getCarAnimationUrl(), localPath, millisecond);
        }

    }

    /**
     * 播放坐骑svga动画
     */
    public void showSVGA(final String svgaUrl) {
        isAnimation = true;
        isMount = true;
        // An empty URL leaves the flags raised with nothing playing.
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        }
    }


    /**
     * 播放礼物MP4
     */
    public void showVideo(final String url) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalVideo(url);
        }
    }


    /**
     * 加载本地webp动画
     */
    private void setLocalWebp(final String webpUrl, String filePath, final int mWebpMillisecond) {
        // Only the drawee stays visible, so a previous SVGA or video frame cannot show through.
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        //拼接本地图片地址
        Uri path = Uri.parse("file://" + filePath);

        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(path);
        // Autoplay is off so the animation is started in onFinalImageSet below.
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                //删除文件
                ResourceLoader.deleteFile(filePath);
                setNetWebp(webpUrl, mWebpMillisecond);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (anim != null) {
                    // app可以在此时开始 drawable 动画
                    anim.start();
                }
                // The end timer starts only once the final image is set, so the
                // display time is counted from then, not from the request.
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController controller = builder.build();
        webp_view.setController(controller);
    }

    /**
     * 加载网络webp动画
     */
    private void setNetWebp(String webpUrl, final int mWebpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        Uri path = Uri.parse(webpUrl);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(path);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A network failure tears the overlay down and moves to the next item at once,
                // without the 1.5 s pause used by message 1.
                removeAllViews();
                setVisibility(GONE);
                isAnimation = false;
                isMount = false;
                nextAnimation();
            }


            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (anim != null) {
                    // app可以在此时开始 drawable 动画
                    anim.start();
                }
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController controller = builder.build();
        webp_view.setController(controller);
    }

    //--------------------------播放SVGA动画------------------------------------------------------

    /**
     * 播放SVGA
     */
    private void setLocalSVGA(final String svgaUrl) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
        // Created lazily and then reused for all later SVGA items.
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // One loop means onFinished fires after a single pass, which drives the next item.
        svgaView.setLoops(1);
        URL url = null;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL skips this item and goes straight to the next one.
        if (url == null) {
            isAnimation = false;
            isMount = false;
            nextAnimation();
            return;
        }
        mSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Guards the drawable assignment in case the view reference was cleared by the
                // time parsing completes.
                if (svgaView != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(svgaDrawable);
                    svgaView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A decode error goes through the same teardown and pause as a finished WebP.
                handler.sendEmptyMessage(1);
            }
        }, null);
        svgaView.setCallback(new SVGACallback() {

            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Finishing SVGA skips the 1.5 s pause and starts the next item straight away.
                isAnimation = false;
                isMount = false;
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    //---------------------------播放视频-------------------------------------------------------

    private void setLocalVideo(String contentUrl) {
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }
        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);
        // An empty cached path or a file no longer on disk both lead to a fresh download;
        // otherwise the cached video plays right away.
        String filePath = ResourceLoader.getVideoFilePath(contentUrl);
        if (TextUtils.isEmpty(filePath)) {
            downVideo(contentUrl, filePath);
        } else {
            if (new File(filePath).exists()) {
                gvView.setVideoFromSD(filePath);
            } else {
                downVideo(contentUrl, filePath);
            }
        }
        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });
        // The end listener is what moves the queue on; without it a finished video would leave
        // isAnimation set and block all later items.
        gvView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {

            @Override
            public void onVideoEnded() {
                isAnimation = false;
                isMount = false;
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }
        });
    }


    private void downVideo(final String url, final String filePath) {
        // Downloading starts from the remote URL; playback begins only once the success callback
        // supplies the saved path.
        videoDownLoader.downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                if (gvView == null) {
                    return;
                }
                // Posting through the view moves the playback call onto the UI thread. It uses the
                // path passed to this callback.
                gvView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gvView.setVideoFromSD(path);
                    }
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // A failed download ends the item through message 1, so the queue continues after
                // the usual pause.
                handler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * 播放坐骑动画的时候，有新坐骑点亮动画，则过滤动画
     */
    public void judgeMountShow(LiveMount liveMount, FragmentActivity mActivity) {
        // Keeps the latest activity so a later SVGA parser can be created with it.
        this.fragmentActivity = mActivity;
        // While anything plays, a new mount is queued only when isMount is false and the mount
        // queue is empty; otherwise it is dropped.
        if (isAnimation) {
            if (!isMount && liveMountList.size() == 0) {
                liveMountList.add(liveMount);
            }

        } else {
            showMountAnimation(liveMount);
        }
    }

    /**
     * The gift queue is unbounded; the mount queue holds at most one item because of the size
     * check in judgeMountShow.
     */
    public List<LiveGift> liveGiftList = new ArrayList<>();
    public List<LiveMount> liveMountList = new ArrayList<>();

    /**
     * 播放礼物动画，之前存在礼物动画，存储新加入的礼物
     */
    public void judgeShow(LiveGift liveGift, FragmentActivity mActivity) {
        this.fragmentActivity = mActivity;
        // Defaulting a zero display time to 5000 ms here means queued gifts never reach init with
        // 0.
        if (liveGift.getWebpMillisecond() == 0) {
            liveGift.setWebpMillisecond(5000);
        }
        if (isAnimation) {
            liveGiftList.add(liveGift);
        } else {
            showGiftAnimation(liveGift);
        }
    }

    /**
     * The queues are emptied only when children exist; the busy flags and pending handler messages
     * are left as they are.
     */
    public void setViewGone() {
        setVisibility(View.GONE);
        if (getChildCount() > 0) {
            removeAllViews();
            liveGiftList.clear();
            liveMountList.clear();
        }
    }

    public void clear() {
        try {
            setVisibility(View.GONE);
            liveGiftList.clear();
            liveMountList.clear();
            removeAllViews();
            isAnimation = false;
            isMount = false;
            // Removing pending messages stops a scheduled end or next-item step from reviving the
            // overlay after it was cleared.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    /**
     * Inflates a new copy of the layout on every playback and re-points the three view fields at
     * it; older copies are removed by the end paths through removeAllViews.
     */
    private void initView() {
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        addView(mView);
    }

    /**
     * Plays the gift as WebP directly, bypassing both the queue and the extension check.
     */
    public void showAnimation(LiveGift gift) {
        showWebpAnimation(gift);
    }
}
