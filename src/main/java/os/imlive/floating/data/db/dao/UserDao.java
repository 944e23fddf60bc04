package os.imlive.floating.data.db.dao;

import java.util.List;

import os.imlive.floating.data.model.User;

/**
 * Table user: the signed-in user.
 */
public interface UserDao {

    /**
     * Replaces a stored row of the same uid.
     */
    void insert(User user);

    List<User> loadAll();

    void deleteAll();
}
