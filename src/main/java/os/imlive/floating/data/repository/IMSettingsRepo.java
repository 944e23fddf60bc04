/*
 * Saves and loads IM settings through the database DAO, treating the first returned row as the
 * current settings.
 */
package os.imlive.floating.data.repository;

import java.util.List;

import os.imlive.floating.data.db.DatabaseFactory;
import os.imlive.floating.data.db.dao.IMSettingsDao;
import os.imlive.floating.data.model.IMSettings;

public class IMSettingsRepo {

    public IMSettingsDao mDao;

    public IMSettingsRepo() {
        mDao = DatabaseFactory.create().imSettingsDao();
    }

    public void save(IMSettings settings) {
        // Each method fetches the DAO again before use. Deleting first means load, which takes
        // element 0, is not left with rows from earlier saves.
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();
        mDao.insert(settings);
    }

    public IMSettings load() {
        mDao = DatabaseFactory.create().imSettingsDao();
        List<IMSettings> list = mDao.loadAll();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        // Returns null when the DAO gives back null or an empty list.
        return null;
    }

    public void deleteAll() {
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();
    }
}
