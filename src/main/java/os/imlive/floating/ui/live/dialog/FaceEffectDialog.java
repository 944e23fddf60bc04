/*
 * Shows a three-column bottom sheet of face effects, keeps one optional selection, and downloads
 * an effect's file before it can be applied. The constructor inflates the layout, finds the index
 * of the effect currently in use and builds the grid. Each item's downloaded and loading flags are
 * refreshed from local files. A tap on a downloaded item applies or removes it through the
 * listener. A tap on a missing one starts a download, whose callbacks post back to the grid to
 * apply the effect if it is still selected. judgeShow attaches the view, sizes the window and
 * shows it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.loader.ResourceLoader;
import os.imlive.floating.loader.VideoDownLoader;
import os.imlive.floating.ui.live.adapter.FaceEffectAdapter;
import os.imlive.floating.util.DensityUtil;

public class FaceEffectDialog extends Dialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public FaceEffectAdapter mAdapter;
    /**
     * Each item carries a downloaded flag, taken from local files, and a loading flag. initView
     * recomputes both.
     */
    public List<FaceEffectListInfo.FaceEffectInfo> data;//特效列表数据
    /**
     * Index into data of the highlighted item, or -1 when nothing is selected.
     */
    public int selectPosition;
    public FragmentActivity context;

    public FaceEffectDialog(@NonNull FragmentActivity context, List<FaceEffectListInfo.FaceEffectInfo> data
            , String effecturl) {
        super(context, R.style.TranDialogStyle);
        // The layout is inflated here but attached to the window only in judgeShow. Binding
        // against this view makes rvList usable in initView.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_face_effect, null);
        this.context = context;
        this.data = data;
        // The selection must be known before initView, which hands it to the adapter.
        selectPosition = getSelectPosition(effecturl);
        ButterKnife.bind(this, view);
        initView();
    }

    private int getSelectPosition(String effectUrl) {
        if (data != null && !TextUtils.isEmpty(effectUrl)) {
            for (FaceEffectListInfo.FaceEffectInfo faceEffectInfo : data) {
                // The first item with a matching URL wins. No match, a null list or an empty URL
                // gives -1.
                if (faceEffectInfo.getEffectUrl().equals(effectUrl)) {
                    return data.indexOf(faceEffectInfo);
                }
            }
        }
        return -1;
    }

    private void initView() {
        // Each of the three columns is a third of the screen width. For example, a width of 1080
        // gives 360.
        int itemWidth = DensityUtil.getScreenWidth() / 3;
        mAdapter = new FaceEffectAdapter(context, itemWidth);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter.setSelectPosition(selectPosition);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FaceEffectListInfo.FaceEffectInfo info = data.get(position);
                // For a downloaded item, tapping the selected one turns the effect off and tapping
                // another one switches to it.
                if (info.isDown()) {
                    if (selectPosition == position) {
                        selectPosition = -1;
                        if (listener != null) {
                            listener.closeEffect();
                        }
                    } else {
                        selectPosition = position;
                        if (listener != null) {
                            listener.addEffect(info.getEffectUrl());
                        }
                    }
                } else {
                    // For a missing item, tapping the one being loaded only drops the selection.
                    // The download keeps going, and on success marks the item downloaded without
                    // applying it.
                    if (selectPosition == position) {
                        selectPosition = -1;
                    } else {
                        selectPosition = position;
                        // The loading flag is set before the download starts and is cleared by the
                        // success or failure callback.
                        info.setLoad(true);
                        setDownEffect(info.getEffectUrl(), position);
                    }
                }
                // After each tap the adapter's selection is synced and the whole grid is redrawn.
                mAdapter.setSelectPosition(selectPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(mAdapter);
        // Every flag is recomputed here, so no stale loading state carries over into a new dialog.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            for (FaceEffectListInfo.FaceEffectInfo effectInfo : data) {
                boolean isDown = isDownEffect(effectInfo.getEffectUrl());
                effectInfo.setDown(isDown);
                effectInfo.setLoad(false);
            }
        }
        mAdapter.setNewInstance(data);
    }

    public boolean isDownEffect(String effectPath) {
        // The URL is mapped to a local path. An empty path counts as not downloaded.
        String filePath = ResourceLoader.getVideoFilePath(effectPath);
        if (!TextUtils.isEmpty(filePath)) {
            return IntentFactory.isFileReady(filePath);
        } else {
            return false;
        }
    }

    public void setDownEffect(String url, int position) {
        String filePath = ResourceLoader.getVideoFilePath(url);
        // A download starts when there is no local path or the file is not ready. If the file is
        // ready, nothing happens here.
        if (TextUtils.isEmpty(filePath)) {
            downEffect(url, position);
        } else {
            if (!IntentFactory.isFileReady(filePath)) {
                downEffect(url, position);
            }
        }
    }

    private void downEffect(String url, int position) {
        new VideoDownLoader().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // rvList is null-checked before it is used to post the work below.
                if (rvList == null) {
                    return;
                }
                // The work runs through the view's message queue. The effect is applied only if
                // this item is still the selection when the download ends, so deselecting it or
                // picking another item suppresses it. The size check guards the index.
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectPosition == position && listener != null) {
                            listener.addEffect(url);
                        }
                        if (data != null && data.size() > position) {
                            FaceEffectListInfo.FaceEffectInfo info = data.get(position);
                            info.setDown(true);
                            info.setLoad(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // rvList is null-checked here too before the post.
                if (rvList == null) {
                    return;
                }
                // Clears the selection and loading flag so the item can be tapped again.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectPosition == position) {
                            selectPosition = -1;
                            mAdapter.setSelectPosition(selectPosition);
                        }
                        if (data != null && data.size() > position) {
                            data.get(position).setLoad(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    public View view;

    /**
     * The listener is optional, and every call site checks it for null.
     */
    public OnSelectEffectListener listener;

    public void setOnSelectEffectListener(OnSelectEffectListener listener) {
        this.listener = listener;
    }

    public void judgeShow() {
        if (view == null || context == null) {
            return;
        }
        final Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setContentView(view);
        // The height is two rows of screen width / 3 plus 40 dp. For example, a width of 1080
        // gives 360 × 2 = 720 px, plus dp2px2(40). The division is integer division.
        int itemHeight = DensityUtil.getScreenWidth() / 3 * 2;
        int height = DensityUtil.dp2px2(40) + itemHeight;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Docks the sheet at the bottom with the bottom-slide animation and no decor padding.
        lp.windowAnimations = R.style.BottomAnim;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        // This is the only place the content view is attached and show is called. It returns early
        // when the view, the context or the window is missing.
        show();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public interface OnSelectEffectListener {
        void addEffect(String url);

        void closeEffect();
    }

}
