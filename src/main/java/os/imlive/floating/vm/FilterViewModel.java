/*
 * Keeps the list of image filters and the chosen one. The list is loaded once from FilterRepo and
 * cached. A preview only posts a filter to observers, while a selection also writes it to the
 * repository. The selected filter and index are read from and written to FilterRepo rather than
 * kept here.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.media.effect.FilterItem;

import os.imlive.floating.data.repository.FilterRepo;

public class FilterViewModel extends ViewModel {

    public FilterRepo mFilterRepo;
    public MutableLiveData<List<FilterItem>> mFiltersLiveData;
    public MutableLiveData<FilterItem> mSelectedFilterLiveData;
    public List<FilterItem> mFilters;

    public FilterViewModel() {
        mFiltersLiveData = new MutableLiveData<>();
        mSelectedFilterLiveData = new MutableLiveData<>();
        mFilterRepo = new FilterRepo();
    }

    public void fetchFilters() {
        // Loads the list only on the first call; later calls post the cached list again.
        if (mFilters == null) mFilters = mFilterRepo.loadAll();
        mFiltersLiveData.postValue(mFilters);
    }

    public MutableLiveData<List<FilterItem>> getFiltersLiveData() {
        return mFiltersLiveData;
    }

    public MutableLiveData<FilterItem> getSelectedFilterLiveData() {
        return mSelectedFilterLiveData;
    }

    public void previewFilter(FilterItem filter) {
        // Posts to the same LiveData as setSelectFilter but does not write to the repository.
        mSelectedFilterLiveData.postValue(filter);
    }

    public void setSelectFilter(FilterItem filter) {
        mSelectedFilterLiveData.postValue(filter);
        mFilterRepo.update(filter);
    }

    public FilterItem getSelectFilter() {
        return mFilterRepo.getSelectFilter();
    }

    public int getSelectIndex() {
        return mFilterRepo.getSelectIndex();
    }

    public void setSelectIndex(int index) {
        mFilterRepo.setSelectIndex(index);
    }
}
