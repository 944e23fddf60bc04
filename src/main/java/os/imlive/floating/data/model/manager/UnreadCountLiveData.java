/*
 * Process-wide LiveData for an unread count, posted from any thread and read as 0 until a value
 * has been set.
 */
package os.imlive.floating.data.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

public class UnreadCountLiveData extends LiveData<Integer> {

    public static UnreadCountLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setUnreadCount(int count) {
        postValue(count);
    }

    public static class SingletonFactory {
        public static UnreadCountLiveData sInstance = new UnreadCountLiveData();
    }

    private UnreadCountLiveData() {
    }

    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        // Before the first post, super.getValue() is null, so callers get 0 and can unbox the
        // result directly.
        return value == null ? 0 : value;
    }

}
