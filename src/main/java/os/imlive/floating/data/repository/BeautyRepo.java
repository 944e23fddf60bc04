/*
 * Loads and saves face-beautify strengths kept in a private preferences file named by BEAUTY,
 * separate from the app config file. loadAll reads fifteen float settings, each with its own
 * default when nothing is stored. It wraps each one with its label string and icon in a BeautyItem
 * and appends them to mBeauties in a fixed order. update writes one item's value back under the
 * item's key.
 */
package os.imlive.floating.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.media.effect.BeautyItem;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;

public class BeautyRepo {

    public static final String BEAUTY = "beauty";

    /**
     * Filled only by loadAll, which appends to this list and returns this same list rather than a
     * copy.
     */
    public List<BeautyItem> mBeauties = new ArrayList<>();

    public SharedPreferences mPreferences;

    public BeautyRepo() {
        // Reads through the application-wide instance, so FloatingApplication.getInstance() must
        // already return the application when this runs.
        mPreferences = FloatingApplication.getInstance().getSharedPreferences(BEAUTY, Context.MODE_PRIVATE);
    }

    public List<BeautyItem> loadAll() {
        // Defaults apply only when a key has never been saved; for example, a fresh install gives
        // blur_level 0.75 and intensity_forehead 0.0.
        float blurLevel = mPreferences.getFloat("blur_level",.75f);
        float cheekThinning = mPreferences.getFloat("cheek_thinning",.6f);
        float eyeEnlarging = mPreferences.getFloat("eye_enlarging", .3f);
        float colorLevel = mPreferences.getFloat("color_level",0.75f);
        float redLevel = mPreferences.getFloat("red_level",0.5f);

        float eyeBright = mPreferences.getFloat("eye_bright",0.3f);
        float toothWhiten = mPreferences.getFloat("tooth_whiten",0.3f);
        float cheekSmall = mPreferences.getFloat("cheek_small",0.3f);
        float cheekNarrow = mPreferences.getFloat("cheek_narrow",0.3f);
        float cheekV = mPreferences.getFloat("cheek_v",0.2f);
        float intensityChin = mPreferences.getFloat("intensity_chin",0.31f);
        float intensityForehead = mPreferences.getFloat("intensity_forehead",0.0f);
        float intensityNose = mPreferences.getFloat("intensity_nose",0.1f);
        float intensityMouth = mPreferences.getFloat("intensity_mouth",0.0f);
        float intensityLongNose =  mPreferences.getFloat("intensity_long_nose",0.5f);



        // The first argument must equal the key read above, because update writes under beauty.key
        // and the next loadAll reads that same string back.
        mBeauties.add(new BeautyItem("blur_level",R.string.buffing,blurLevel,R.drawable.beautify_mopi));
        mBeauties.add(new BeautyItem("cheek_thinning",R.string.thin_face,cheekThinning,R.drawable.beautify_shoulian));
        mBeauties.add(new BeautyItem("eye_enlarging",R.string.big_eyes,eyeEnlarging,R.drawable.beautify_dayan));
        mBeauties.add(new BeautyItem("color_level",R.string.whitening,colorLevel,R.drawable.beautify_miebai));
        mBeauties.add(new BeautyItem("red_level",R.string.rosy,redLevel,R.drawable.beautify_hongrun));

        mBeauties.add(new BeautyItem("eye_bright",R.string.bright_eyes,eyeBright,R.drawable.beautify_liangyan));
        mBeauties.add(new BeautyItem("tooth_whiten",R.string.beauty_tooth,toothWhiten,R.drawable.beautify_meiya));
        mBeauties.add(new BeautyItem("cheek_small",R.string.little_face,cheekSmall,R.drawable.beautify_xiaolian));
        mBeauties.add(new BeautyItem("cheek_narrow",R.string.narrow_face,cheekNarrow,R.drawable.beautify_zhailian));
        mBeauties.add(new BeautyItem("cheek_v",R.string.v_face,cheekV,R.drawable.beautify_vlian));
        mBeauties.add(new BeautyItem("intensity_chin",R.string.jaw,intensityChin,R.drawable.beautify_xiaba));
        mBeauties.add(new BeautyItem("intensity_forehead",R.string.forehead,intensityForehead,R.drawable.beautify_etou));
        mBeauties.add(new BeautyItem("intensity_nose",R.string.thin_nose,intensityNose,R.drawable.beautify_shoubi));
        mBeauties.add(new BeautyItem("intensity_mouth",R.string.mouth,intensityMouth,R.drawable.beautify_zuixing));
        mBeauties.add(new BeautyItem("intensity_long_nose",R.string.long_nose,intensityLongNose,R.drawable.beautify_shoubi));
        return mBeauties;
    }

    /**
     * Writes only this item's key; for example, saving cheek_v as 0.5 makes the next loadAll
     * return 0.5 instead of the 0.2 default, and the other items are untouched.
     */
    public void update(BeautyItem beauty) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(beauty.key,beauty.value);
        editor.apply();
    }

}
