/*
 * Keeps colour filter intensities and the chosen filter index in a private preferences file named
 * by FILTER. loadAll builds fifteen FilterItem entries in a fixed order: the first is a plain
 * entry with intensity 0, and the others use stored intensities that default to 0.7. It marks the
 * entry at the stored index as selected, and getSelectFilter and the index methods then work with
 * positions in that list. update saves one filter's intensity under its key.
 */
package os.imlive.floating.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.media.effect.FilterItem;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;

public class FilterRepo {

    public static final String FILTER = "filter";

    /**
     * Stores a list position, not a filter key, so reordering loadAll changes which filter a saved
     * index means.
     */
    public static final String SELECT_INDEX = "select_index";

    public List<FilterItem> mFilters = new ArrayList<>();

    public SharedPreferences mPreferences;

    public FilterItem mSelectFilter;

    public FilterRepo() {
        mPreferences = FloatingApplication.getInstance().getSharedPreferences(FILTER, Context.MODE_PRIVATE);
    }

    public FilterItem getSelectFilter() {
        // Needs loadAll to have filled mFilters first. With no index saved, 3 selects the fourth
        // entry, fennen1 (origin is 0, ziran1 is 1, ziran3 is 2, fennen1 is 3).
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 3);
        return mFilters.get(selectIndex);
    }

    public int getSelectIndex() {
        return mPreferences.getInt(SELECT_INDEX, 3);
    }

    public void setSelectIndex(int index) {
        // Only the stored number changes; the selected flags on items already loaded stay as
        // loadAll set them.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SELECT_INDEX, index);
        editor.apply();
    }

    public List<FilterItem> loadAll() {
        float ziran1Intensity = mPreferences.getFloat("ziran1", 0.7f);
        float ziran3Intensity = mPreferences.getFloat("ziran3", 0.7f);
        float fennen1Intensity = mPreferences.getFloat("fennen1", 0.7f);
        float lengsediao4Intensity = mPreferences.getFloat("lengsediao4", 0.7f);
        float xiaoqingxin1Intensity = mPreferences.getFloat("xiaoqingxin1", 0.7f);
        float bailiang5Intensity = mPreferences.getFloat("bailiang5", 0.7f);
        float bailiang1Intensity = mPreferences.getFloat("bailiang1", 0.7f);
        float zhiganhui1Intensity = mPreferences.getFloat("zhiganhui1", 0.7f);
        float lengsediao1Intensity = mPreferences.getFloat("lengsediao1", 0.7f);
        float fennen8Intensity = mPreferences.getFloat("fennen8", 0.7f);
        float nuansediao1Intensity = mPreferences.getFloat("nuansediao1",0.7f);
        float xiaoqingxin3Intensity = mPreferences.getFloat("xiaoqingxin3",0.7f);
        float gexing11Intensity = mPreferences.getFloat("gexing11", 0.7f);
        float gexing1Intensity = mPreferences.getFloat("gexing1", 0.7f);

        // origin gets a fixed intensity of 0, and no preference is read for it, unlike the entries
        // below.
        mFilters.add(new FilterItem("origin", R.string.natural, R.drawable.nature, 0));
        mFilters.add(new FilterItem("ziran1", R.string.limpid, R.drawable.nature, ziran1Intensity));
        mFilters.add(new FilterItem("ziran3", R.string.natural_three, R.drawable.nature, ziran3Intensity));
        mFilters.add(new FilterItem("fennen1", R.string.fennen, R.drawable.fennen1, fennen1Intensity));
        mFilters.add(new FilterItem("lengsediao4", R.string.young_girl, R.mipmap.young_girl, lengsediao4Intensity));
        mFilters.add(new FilterItem("xiaoqingxin1", R.string.japan_series, R.mipmap.japan_series, xiaoqingxin1Intensity));
        mFilters.add(new FilterItem("bailiang5", R.string.quality, R.mipmap.quality, bailiang5Intensity));
        mFilters.add(new FilterItem("bailiang1", R.string.bailiang, R.drawable.bailiang2, bailiang1Intensity));
        mFilters.add(new FilterItem("zhiganhui1", R.string.forest_series, R.mipmap.forest_series, zhiganhui1Intensity));
        mFilters.add(new FilterItem("lengsediao1", R.string.cream, R.drawable.lengsediao1, lengsediao1Intensity));
        mFilters.add(new FilterItem("fennen8", R.string.sakura, R.mipmap.sakura, fennen8Intensity));
        mFilters.add(new FilterItem("nuansediao1",R.string.nuansediao,R.drawable.nuansediao1,nuansediao1Intensity));
        mFilters.add(new FilterItem("xiaoqingxin3",R.string.outline,R.mipmap.outline,xiaoqingxin3Intensity));
        mFilters.add(new FilterItem("gexing11", R.string.dusk_moon, R.mipmap.dusk_moon, gexing11Intensity));
        mFilters.add(new FilterItem("gexing1", R.string.blues, R.mipmap.blues, gexing1Intensity));

        // Valid values are 0 through 14; any other value makes get throw
        // IndexOutOfBoundsException.
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 3);
        mFilters.get(selectIndex).selected = true;
        return mFilters;
    }

    public void update(FilterItem filter) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Keys match the first FilterItem argument in loadAll, so a saved intensity is read back
        // on the next load; for example, saving ziran1 at 0.4 replaces its 0.7 default.
        editor.putFloat(filter.key, filter.value);
        editor.apply();
    }
}
