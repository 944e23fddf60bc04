/*
 * Holds the beauty-effect settings for a screen and publishes them through LiveData.
 * fetchPopularBeauties loads the item list from BeautyRepo only when no list is cached yet and
 * keeps it in mBeauties. fetchBeauties, resetBeauty and getBeauties only read that cache, so
 * fetchPopularBeauties must run first, or they see null. Selections and resets are posted to
 * observers and also written back to the repository.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.media.effect.BeautyItem;

import os.imlive.floating.data.repository.BeautyRepo;

public class BeautyViewModel extends ViewModel {

    public BeautyRepo mBeautyRepo;
    public MutableLiveData<Boolean> mResetLiveData;
    public MutableLiveData<Boolean> mUnBeautyLiveData;
    public MutableLiveData<List<BeautyItem>> mBeautiesLiveData;
    public MutableLiveData<List<BeautyItem>> mPopularBeautiesLiveData;
    public MutableLiveData<BeautyItem> mSelectBeautyLiveData;
    /**
     * Cached list handed to every observer; resetBeauty changes these same item objects in place.
     */
    public List<BeautyItem> mBeauties;

    public BeautyViewModel() {
        mResetLiveData = new MutableLiveData<>();
        mUnBeautyLiveData = new MutableLiveData<>();
        mBeautiesLiveData = new MutableLiveData<>();
        mPopularBeautiesLiveData = new MutableLiveData<>();
        mSelectBeautyLiveData = new MutableLiveData<>();
        mBeautyRepo = new BeautyRepo();
    }

    public void fetchBeauties() {
        // Posts the cached list as it is; before fetchPopularBeauties has loaded it, observers
        // receive null.
        mBeautiesLiveData.postValue(mBeauties);
    }

    public void fetchPopularBeauties() {
        // subList(0, 4) needs at least four items, and it returns a view backed by mBeauties
        // rather than a copy.
        if (mBeauties == null) mBeauties = mBeautyRepo.loadAll();
        mPopularBeautiesLiveData.postValue(mBeauties.subList(0, 4));
    }

    public MutableLiveData<List<BeautyItem>> getBeautiesLiveData() {
        return mBeautiesLiveData;
    }

    public MutableLiveData<List<BeautyItem>> getPopularBeautiesLiveData() {
        return mPopularBeautiesLiveData;
    }

    public MutableLiveData<BeautyItem> getSelectBeautyLiveData() {
        return mSelectBeautyLiveData;
    }

    public void setSelectBeauty(BeautyItem filter) {
        mSelectBeautyLiveData.postValue(filter);
        // postValue delivers on the main thread later, so observers may run after update has
        // already persisted the item.
        mBeautyRepo.update(filter);
    }

    public MutableLiveData<Boolean> getResetLiveData() {
        return mResetLiveData;
    }

    public void resetBeauty() {
        // Restores a fixed default for each recognised key; for example, an item keyed
        // cheek_thinning ends at 0.6 and one keyed red_level at 0.5. Items with a null or
        // unrecognised key keep their value but are still passed to update.
        for (BeautyItem item : mBeauties) {
            if (item.key != null) {
                //牙齿
                if (item.key.equals("tooth_whiten")) {
                    item.value = (float) 0.3;
                } else if (item.key.equals("eye_bright")) {
                    item.value = (float) 0.3;
                } else if (item.key.equals("eye_enlarging")) {
                    item.value = (float) 0.3;
                } else if (item.key.equals("red_level")) {
                    item.value = (float) 0.5;
                } else if (item.key.equals("color_level")) {
                    item.value = (float) 0.75;
                } else if (item.key.equals("blur_level")) {
                    item.value = (float) 0.75;
                } else if (item.key.equals("intensity_mouth")) {
                    item.value = (float) 0.0;
                } else if (item.key.equals("intensity_nose")) {
                    item.value = (float) 0.1;
                } else if (item.key.equals("intensity_forehead")) {
                    item.value = (float) 0.0;
                } else if (item.key.equals("intensity_chin")) {
                    item.value = (float) 0.31;
                } else if (item.key.equals("cheek_thinning")) {
                    item.value = (float) 0.6;
                } else if (item.key.equals("cheek_narrow")) {
                    item.value = (float) 0.3;
                } else if (item.key.equals("cheek_small")) {
                    item.value = (float) 0.3;
                } else if (item.key.equals("cheek_v")) {
                    item.value = (float) 0.2;
                }
            }
            mBeautyRepo.update(item);
        }
        // The reset flag is posted first, then the full list and the first four, which hold the
        // same changed objects.
        mResetLiveData.postValue(true);
        mBeautiesLiveData.postValue(mBeauties);
        mPopularBeautiesLiveData.postValue(mBeauties.subList(0, 4));
    }


    public List<BeautyItem> getBeauties() {
        return mBeauties;
    }


    /**
     * Only relays the flag to observers; nothing is written to the repository.
     */
    public void unBeauty(Boolean bo) {
        mUnBeautyLiveData.postValue(bo);
    }

    public MutableLiveData<Boolean> getmUnBeautyLiveData() {
        return mUnBeautyLiveData;
    }
}
