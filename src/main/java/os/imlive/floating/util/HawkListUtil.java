/*
 * Queues URLs and opens them one at a time through PageRouter from the fragment given to
 * setContext. setUrlDao appends a URL unless a preference stored under its type is already
 * non-empty. jump opens the head of the queue only while the popup flag is clear, then sets the
 * flag and drops that entry. The caller must call setHavePopup(false) before the next jump can
 * open anything.
 */
package os.imlive.floating.util;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.data.model.UrlDao;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.PageRouter;

public class HawkListUtil {

    /**
     * Static, so queued entries are shared by all callers and outlive any one instance.
     */
    public static final List<String> list = new ArrayList<>();

    public Fragment mContext;

    public boolean havePopup = false;

    public static HawkListUtil instance;

    public static HawkListUtil getInstance() {
        synchronized (HawkListUtil.class) {
            if (instance == null) {
                instance = new HawkListUtil();
            }
        }
        return instance;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isHavePopup() {
        return havePopup;
    }

    /**
     * 支持队列
     * 跳转完毕删除
     */

    public void jump() {
        if (list.isEmpty() || list == null) {
            return;
        }
        // With two URLs queued, the first jump opens one; a second jump does nothing until the
        // flag is cleared.
        if (!isHavePopup()) {
            setHavePopup(true);
            PageRouter.jump(mContext,list.get(0));
            list.remove(0);
        }
    }

    public void setContext(Fragment mContext) {
        this.mContext = mContext;
    }

    public void setHavePopup(boolean havePopup) {
        this.havePopup = havePopup;
    }

    public void setUrlDao(UrlDao urlDao) {
        // Looks up the stored preference under the UrlDao type, defaulting to empty; any non-empty
        // value skips the URL. mContext must already be set.
        if (!AppConfigSharedPreferences.getAppInfoString(mContext.getContext() , urlDao.getType(), "").equals("")) {
            return;
        }
        list.add(urlDao.getUrl());
    }

}
