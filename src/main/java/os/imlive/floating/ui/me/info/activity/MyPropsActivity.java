/*
 * Hosts two tabs of the user's items, a head-wear page at index 0 and a mount page at index 1.
 * They sit in a pager whose swiping is disabled, so only the two title buttons switch pages. On
 * request it also plays a mount preview overlay: showMountAnimation picks SVGA, WebP or video
 * playback by the bean's animation type, sizes the view from the bean's dimensions, and shows the
 * background and mount containers. The isAnimation flag acts as a single-playback lock. It is set
 * when a preview starts and cleared when playback ends, fails or the type is unknown, which also
 * hides the overlay.
 */
package os.imlive.floating.ui.me.info.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import k.d.a.a.a;

import os.imlive.floating.R;
import os.imlive.floating.data.model.UserMountBean;
import os.imlive.floating.giftplayer.GiftVideoView;
import os.imlive.floating.loader.ResourceLoader;
import os.imlive.floating.loader.VideoDownLoader;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.floating.ui.me.info.fragment.MyMountFragment;
import os.imlive.floating.ui.me.info.fragment.MyPropsFragment;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.util.DensityUtil;

public class MyPropsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.tv_mount)
    public AppCompatTextView tvMount;
    @BindView(R.id.tv_head_wear)
    public AppCompatTextView tvHeadWear;

    @BindView(R.id.lly_bg)
    public LinearLayoutCompat llyBg;
    @BindView(R.id.lly_mount)
    public LinearLayoutCompat llyMount;


    @BindView(R.id.props_vpr_pager)
    public NoScrollViewPager propsVprPager;


    /**
     * Starts as the background height, screen height plus dp2px2(500), and is later overwritten
     * with the plain screen height by init and initVideo.
     */
    public int screenHeight;
    public int screenWidth;
    //判断蹲马应该处于哪个页面 0头饰 1坐骑
    public int mPosition;
    public int statusBarHeight;
    public List<Fragment> mFragmentList;
    public MyPropsFragment mMyPropsFragment;
    public MyMountFragment mMyMountFragment;
    public PropsTabAdapter mAdapter;
    //判断是否是坐骑和头饰标签
    public boolean isMount;
    /**
     * True while a mount preview is showing; showMountAnimation returns early while it is set.
     */
    public boolean isAnimation;

    public boolean isFirst = true;
    public SVGAParser mSVGAParser;
    public VideoDownLoader videoDownLoader;

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // Defaults to 0, the head-wear page; 1 opens on the mount page.
        mPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initViews() {
        mFragmentList = new ArrayList<>();
        // The null checks keep existing fragment instances if initViews runs again, though the
        // list itself is rebuilt.
        if (null == mMyPropsFragment) {
            mMyPropsFragment = new MyPropsFragment();
        }
        if (null == mMyMountFragment) {
            mMyMountFragment = new MyMountFragment();
        }
        mFragmentList.add(mMyPropsFragment);
        mFragmentList.add(mMyMountFragment);
        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);
        propsVprPager.setAdapter(mAdapter);
        // With swiping off, pages change only through selectMount.
        propsVprPager.setNoScroll(true);
        // Page 0 needs no call because the pager starts there and isMount defaults to false.
        if (mPosition == 1) {
            selectMount(tvMount, tvHeadWear, true, 1);
        }

        // The background overlay gets the full screen width and a height extended by dp2px2(500)
        // beyond the screen height. The params are RelativeLayout params to match llyBg's parent.
        screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(500);
        screenWidth = DensityUtil.getScreenWidth();

        RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        llyBg.setLayoutParams(relLp);
    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.my_props);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_props;
    }

    @OnClick({R.id.tv_mount, R.id.tv_head_wear, R.id.back_img})
    public void onViewClick(View view) {
        // The isMount checks make a tap on the tab that is already selected do nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_mount:
                if (!isMount)
                    selectMount(tvMount, tvHeadWear, true, 1);
                break;
            case R.id.tv_head_wear:
                if (isMount)
                    selectMount(tvHeadWear, tvMount, false, 0);
                break;
        }
    }

    /**
     * Styles selectTv as selected and unSelectTv as unselected, records isMount, and moves the
     * pager; the size check skips setCurrentItem if the requested page does not exist.
     */
    private void selectMount(AppCompatTextView selectTv, AppCompatTextView unSelectTv, boolean isMount, int position) {
        selectTv.setTextColor(getResources().getColor(R.color.color_3E3E43));
        selectTv.setBackgroundResource(R.drawable.btn_white_bg);
        unSelectTv.setBackgroundColor(getResources().getColor(R.color.color_F9F9FA));
        unSelectTv.setTextColor(getResources().getColor(R.color.color_8B8B8E));
        this.isMount = isMount;
        if (mFragmentList.size() > position) {
            propsVprPager.setCurrentItem(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示播放动画的方式
     * svga 获取url,isAnimation=true,播放
     */
    public void showMountAnimation(UserMountBean mountBean) {
        // A request that arrives while another preview plays is dropped, not queued.
        if (isAnimation)
            return;
        isAnimation = true;
        // Removes the previous preview view so the container holds only the new one.
        llyMount.removeAllViews();
        if ("svga".equals(mountBean.getCarAnimationType())) {
            showSVGA(mountBean);
        } else if ("webp".equals(mountBean.getCarAnimationType())) {
            //webp
            showVideoAnimation(mountBean);
        } else if ("video".equals(mountBean.getCarAnimationType())) {
            showVideo(mountBean);
        } else {
            // Unknown or null animation types release the lock at once, since nothing will play.
            isAnimation = false;
        }


    }

    /**
     * 网络或本地webp
     */
    public void showVideoAnimation(UserMountBean mountBean) {
        View view1 = View.inflate(getApplicationContext(), R.layout.include_mount_webp, null);
        SimpleDraweeView webpView = view1.findViewById(R.id.webp_view);
        llyMount.addView(webpView);
        init(mountBean.getWebpHeight(), mountBean.getWebpWidth(), mountBean.getWebpMillis(), webpView);
        String mountUrl = mountBean.getCarAnimationUrl();

        // When ResourceLoader has no path for the URL, the WebP is loaded from the network;
        // otherwise it is loaded from the local file.
        String path = ResourceLoader.getFilePath(mountUrl);
        if (TextUtils.isEmpty(path)) {
            setNetWebp(mountUrl, mountBean.getWebpMillis(), webpView);
        } else {
            setLocalWebp(mountUrl, path, mountBean.getWebpMillis(), webpView);
        }
    }

    private void setLocalWebp(String mountUrl, String path, long webpMillis, SimpleDraweeView webpView) {
        llyBg.setVisibility(View.VISIBLE);
        webpView.setVisibility(View.VISIBLE);
        llyMount.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("file://" + path);
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri);
        // Autoplay is off so the animation can be started here and stopped after webpMillis, which
        // bounds how long the preview shows.
        controller.setAutoPlayAnimations(false);

        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (animatable != null) {
                    //控制动画的开始与播放次数
                    animatable.start();
                    // The Handler runs on the looper of the thread delivering onFinalImageSet;
                    // after webpMillis, for example 3000 ms, it hides the overlay, stops the
                    // animation and releases the lock.
                    new Handler().postDelayed(() -> {
                        if (webpView == null) {
                            return;
                        }
                        webpView.setVisibility(View.GONE);
                        llyMount.setVisibility(View.GONE);
                        llyBg.setVisibility(View.GONE);
                        animatable.stop();
                        isAnimation = false;
                    }, webpMillis);

                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A local file that fails to load is deleted, and the same URL is retried over the
                // network, which has its own failure teardown.
                super.onFailure(id, throwable);
                ResourceLoader.deleteFile(path);
                setNetWebp(mountUrl, webpMillis, webpView);
            }
        });
        webpView.setController(controller.build());
    }

    private void setNetWebp(String webpUrl, long webpMillis, SimpleDraweeView webpView) {
        llyBg.setVisibility(View.VISIBLE);
        webpView.setVisibility(View.VISIBLE);
        llyMount.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(webpUrl);
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri);
        controller.setAutoPlayAnimations(false);

        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (animatable != null) {
                    //控制动画的开始与播放次数
                    animatable.start();
                    // Same timed teardown as the local path: the overlay stays for webpMillis and
                    // is then hidden and unlocked.
                    new Handler().postDelayed(() -> {
                        if (webpView == null) {
                            return;
                        }
                        webpView.setVisibility(View.GONE);
                        llyMount.setVisibility(View.GONE);
                        llyBg.setVisibility(View.GONE);
                        animatable.stop();
                        isAnimation = false;
                    }, webpMillis);

                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A network failure hides the overlay and releases the flag so another animation can start.
                webpView.setVisibility(View.GONE);
                llyMount.setVisibility(View.GONE);
                llyBg.setVisibility(View.GONE);
                isAnimation = false;
            }
        });
        webpView.setController(controller.build());
    }

    public void showSVGA(UserMountBean mountBean) {
        View view1 = View.inflate(getApplicationContext(), R.layout.include_mount_svga, null);
        SVGAImageView svgaYtsView = view1.findViewById(R.id.svga_view);
        llyMount.addView(svgaYtsView);
        initVideo(mountBean, svgaYtsView);
        String mountUrl = mountBean.getCarAnimationUrl();
        // An empty URL releases the lock at once; otherwise the SVGA is fetched from the URL in
        // setLocalSVGA.
        if (!TextUtils.isEmpty(mountUrl)) {
            setLocalSVGA(mountUrl, svgaYtsView);
        } else {
            isAnimation = false;
        }
    }

    public void showVideo(UserMountBean mountBean) {
        View videoView = View.inflate(getApplicationContext(), R.layout.include_mount_video, null);
        GiftVideoView gvView = videoView.findViewById(R.id.gv_view);
        llyMount.addView(gvView);
        initVideo(mountBean, gvView);
        if (!TextUtils.isEmpty(mountBean.getCarAnimationUrl())) {
            setLocalVideo(mountBean.getCarAnimationUrl(), gvView);
        } else {
            isAnimation = false;
        }
    }

    /**
     * Sizes the WebP view from its pixel size; a zero duration leaves the layout untouched, and a
     * zero width or height fills the screen. Otherwise the view is scaled to screen width. If that
     * proportional height reaches the screen height, the width stays at screen width and the
     * height is set to screen height plus statusBarHeight. If it falls short, the width is
     * rescaled from the screen height instead. Example: on a 1080x2160 screen, a 750x1334 WebP
     * gives 1080*1334/750 = 1920, which is below 2160. The width therefore becomes 2160*750/1334 =
     * 1214, with a height of 2160 plus statusBarHeight.
     */
    private void init(int webpHeight, int webpWidth, long webpMillis,
                      View svgView) {
        if (webpMillis == 0) {
            return;
        }
        screenHeight = DensityUtil.getScreenHeight();
        screenWidth = DensityUtil.getScreenWidth();
        if (webpWidth == 0 || webpHeight == 0) {
            svgView.setLayoutParams(new LinearLayoutCompat.LayoutParams(screenWidth, screenHeight));
        } else {
            int width = screenWidth;
            int height = screenWidth * webpHeight / webpWidth;
            int lineHeight;
            if (height >= screenHeight) {
                lineHeight = screenHeight + statusBarHeight;
            } else {
                width = screenHeight * webpWidth / webpHeight;
                lineHeight = screenHeight + statusBarHeight;
            }

            svgView.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, lineHeight));
        }

    }

    /**
     * Sizes SVGA and video views to the full screen width with proportional height; for example,
     * 750x1334 on a 1080-wide screen gives 1080*1334/750 = 1920. The mount container is resized to
     * match and pinned to the bottom of its RelativeLayout parent. A zero width or height fills
     * the screen and leaves the container's params alone.
     */
    private void initVideo(UserMountBean mountBean, View svgView) {
        int width = mountBean.getWebpWidth();
        int height = mountBean.getWebpHeight();
        screenWidth = DensityUtil.getScreenWidth();
        screenHeight = DensityUtil.getScreenHeight();
        if (width == 0 || height == 0) {
            svgView.setLayoutParams(new LinearLayoutCompat.LayoutParams(screenWidth, screenHeight));
        } else {
            height = screenWidth * height / width;
            width = screenWidth;
            RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(width, height);
            relLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llyMount.setLayoutParams(relLp);
            svgView.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, height));
        }

    }

    private void setLocalVideo(String mVideoUrl, GiftVideoView gvView) {
        // The downloader is created on first use and reused for later previews.
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }

        llyBg.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.VISIBLE);
        llyMount.setVisibility(View.VISIBLE);
        String filePath = ResourceLoader.getVideoFilePath(mVideoUrl);
        // A cached path is played directly when a.d0 returns true for it; otherwise, or when there
        // is no cached path, the video is downloaded.
        if (!TextUtils.isEmpty(filePath)) {
            if (a.d0(filePath)) {
                gvView.setVideoFromSD(filePath);
            } else {
                downVideo(mVideoUrl, filePath, gvView);
            }
        } else {
            downVideo(mVideoUrl, filePath, gvView);
        }
        gvView.setOnVideoStartedListener(() -> {

        });
        // On completion the player is stopped, the overlay hidden and the lock released; the null
        // check skips this if llyMount has already been cleared.
        gvView.setOnVideoEndedListener(() -> {
            if (llyMount == null) {
                return;
            }
            isAnimation = false;
            gvView.stop();
            gvView.setVisibility(View.GONE);
            llyMount.setVisibility(View.GONE);
            llyBg.setVisibility(View.GONE);
        });
    }

    /**
     * Both outcomes post their view work to gvView, so it runs on the UI thread whatever thread
     * the downloader calls back on.
     */
    private void downVideo(String url, String filePath, GiftVideoView gvView) {
        videoDownLoader.downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String savePath) {
                if (gvView == null) {
                    return;
                }
                // Plays from savePath, the path the download was saved to.
                // Posting to the view runs the call on its UI thread.
                gvView.postDelayed(() -> gvView.setVideoFromSD(savePath), 0L);

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // A failed download hides the overlay and releases the lock so another preview can
                // start.
                gvView.post(() -> {
                    if (llyMount == null) {
                        return;
                    }
                    gvView.setVisibility(View.GONE);
                    llyMount.setVisibility(View.GONE);
                    llyBg.setVisibility(View.GONE);
                    isAnimation = false;
                });
            }
        });
    }

    private void setLocalSVGA(String mountUrl, SVGAImageView svgaYtsView) {
        llyBg.setVisibility(View.VISIBLE);
        svgaYtsView.setVisibility(View.VISIBLE);
        llyMount.setVisibility(View.VISIBLE);
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(this);
        }
        // Plays a single loop, so onFinished fires after one pass and tears the overlay down.
        svgaYtsView.setLoops(1);
        // A malformed URL leaves url null, which hides the overlay and releases the lock without
        // calling the parser.
        URL url = null;
        try {
            url = new URL(mountUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null) {
            svgaYtsView.setVisibility(View.GONE);
            llyMount.setVisibility(View.GONE);
            llyBg.setVisibility(View.GONE);
            isAnimation = false;
            return;
        }
        // onComplete wraps the decoded entity in a drawable and starts playback; onError hides the
        // overlay and releases the lock.
        mSVGAParser.decodeFromURL(url, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgaYtsView != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaYtsView.setImageDrawable(drawable);
                    svgaYtsView.startAnimation();
                }
            }

            @Override
            public void onError() {
                if (llyMount == null) {
                    return;
                }
                svgaYtsView.setVisibility(View.GONE);
                llyMount.setVisibility(View.GONE);
                llyBg.setVisibility(View.GONE);
                isAnimation = false;
            }
        }, null);
        // When the single loop finishes, the overlay is hidden and the lock released, unless
        // llyMount has already been cleared.
        svgaYtsView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                if (llyMount == null) {
                    return;
                }
                svgaYtsView.setVisibility(View.GONE);
                llyMount.setVisibility(View.GONE);
                llyBg.setVisibility(View.GONE);
                isAnimation = false;
            }

            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
    }
}
