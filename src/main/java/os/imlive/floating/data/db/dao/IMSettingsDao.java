/*
 * The storage contract for IM settings rows: add one, read all, clear all.
 */
package os.imlive.floating.data.db.dao;

import java.util.List;

import os.imlive.floating.data.model.IMSettings;

/**
 * Table im_settings.
 */
public interface IMSettingsDao {

    void insert(IMSettings settings);

    List<IMSettings> loadAll();

    void deleteAll();
}
