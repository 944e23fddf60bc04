package os.imlive.floating.filter;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.effect.BeautyItem;
import k.i.f.b;
import app.media.effect.FilterItem;

/**
 * The beauty settings of the live pusher: beauty parameters (key → value), the selected filter
 * and the selected face effect, as chosen in the beauty, filter and effect panels. The pusher
 * (V2AgoraLivePusher) gets this object and hands the current settings to the FaceUnity renderer
 * that processes the camera frames; while beauty is switched off (unBeauty) the parameters are
 * kept but not applied.
 */
public class BeautyFilter {

    public Context mContext;
    //美颜参数，key 为参数名
    public final Map<String, Float> mBeautyParams = new LinkedHashMap<>();
    //滤镜
    public FilterItem mFilter;
    //道具特效
    public b mEffect;
    //是否开启美颜
    public boolean mBeautyOn = true;
    public boolean mInitialized;

    public BeautyFilter(Context context) {
        mContext = context;
    }

    public void init() {
        mBeautyParams.clear();
        mFilter = null;
        mEffect = null;
        mBeautyOn = true;
        mInitialized = true;
    }

    /**
     * 初始化faceunity相关: prepares the settings for the renderer, once.
     */
    public void getFURenderer() {
        if (!mInitialized) {
            init();
        }
    }

    public void onBeautyChanged(BeautyItem beauty) {
        if (beauty != null) {
            mBeautyParams.put(beauty.key, beauty.value);
        }
    }

    public void onFilterChanged(FilterItem filter) {
        mFilter = filter;
    }

    /**
     * An effect with an empty path (the "none" effect) removes the current one.
     */
    public void onEffectSelected(b effect) {
        mEffect = effect;
    }

    /**
     * 关闭美颜: the parameters stay stored but are no longer applied.
     */
    public void unBeauty() {
        mBeautyOn = false;
    }

    /**
     * 恢复美颜 with the given values.
     */
    public void setBeautyInfo(List<BeautyItem> beauties) {
        mBeautyParams.clear();
        if (beauties != null) {
            for (BeautyItem beauty : beauties) {
                if (beauty != null) {
                    mBeautyParams.put(beauty.key, beauty.value);
                }
            }
        }
        mBeautyOn = true;
    }

    /**
     * 重置美颜: back to the renderer's default parameters.
     */
    public void onReset() {
        mBeautyParams.clear();
        mBeautyOn = true;
    }
}
