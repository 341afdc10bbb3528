/*
 * Process-wide access point to the local database through one greenDAO session. init must run
 * first, because it opens the database file and creates the session that every other method reads;
 * an earlier call fails on the null session. Saving a user first deletes all user rows. Key
 * entities are looked up by key and policy files by URL, and saving either inserts a new row or
 * updates the match.
 */
package com.selronex.emd.utils.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selronex.emd.login.bean.DaoMaster;
import com.selronex.emd.login.bean.DaoSession;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.login.bean.KeyEntityDao;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.bean.UserEntityDao;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntity;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntityDao;

import java.util.List;

public class DaoUtil {

    private DaoSession mDaoSession;

    private DaoUtil() {
    }

    public static DaoUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and once, with thread safety from JVM class initialisation.
     */
    private static class SingletonHolder {
        private static DaoUtil instance = new DaoUtil();
    }

    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper daoMaster = new DaoMaster.DevOpenHelper(context, "mydb.db");
        SQLiteDatabase daoMasterWritableDatabase = daoMaster.getWritableDatabase();
        mDaoSession = new DaoMaster(daoMasterWritableDatabase).newSession();
    }

    /**
     * 保存用户信息，本地只保留这一条
     *
     * @param user
     */
    public void onSaveUserInfo(UserEntity user) {
        if (user == null) {
            return;
        }
        // Stamps the save time; ChangeTime is the column that onGetUserInfo sorts by when no id is
        // given.
        user.setChangeTime(System.currentTimeMillis());

        UserEntityDao userDao = mDaoSession.getUserEntityDao();
        // Clearing first leaves only the new row: saving user A and then user B leaves just B.
        userDao.deleteAll();

        userDao.insert(user);
    }

    /**
     * 获取用户信息
     * 目前本地只存一个用户的信息
     *
     * @param userId 用户id 为空时返回本地保存的用户
     * @return
     */
    public UserEntity onGetUserInfo(String userId) {
        UserEntityDao userDao = mDaoSession.getUserEntityDao();
        if (TextUtils.isEmpty(userId)) {
            // With no id, this returns the row with the smallest ChangeTime, or null on an empty
            // table; after onSaveUserInfo that is the single stored user.
            List<UserEntity> users = userDao.queryBuilder()
                    .orderAsc(UserEntityDao.Properties.ChangeTime)
                    .limit(1)
                    .list();
            if (users.size() == 0) {
                return null;
            } else {
                return users.get(0);
            }
        } else {
            // unique returns null when no row has this id and throws if more than one row does.
            return userDao.queryBuilder()
                    .where(UserEntityDao.Properties.UserId.eq(userId))
                    .unique();
        }
    }

    /**
     * 清除本地所有用户信息
     *
     * @param userId
     */
    public void onDelUserInfo(UserEntity userId) {
        UserEntityDao userDao = mDaoSession.getUserEntityDao();
        userDao.deleteAll();
    }

    /**
     * 保存键值，已存在时更新
     *
     * @param keyEntity
     */
    public void onSaveKey(KeyEntity keyEntity) {
        if (keyEntity == null) {
            return;
        }
        KeyEntityDao keyDao = mDaoSession.getKeyEntityDao();
        // Deciding by the key column keeps a key that is already stored from being inserted a
        // second time.
        if (keyDao.queryBuilder()
                .where(KeyEntityDao.Properties.Key.eq(keyEntity.getKey()))
                .unique() == null) {
            keyDao.insert(keyEntity);
        } else {
            keyDao.update(keyEntity);
        }
    }

    /**
     * 获取键值
     *
     * @param key
     */
    public KeyEntity onGetKey(String key) {
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }
        KeyEntityDao keyDao = mDaoSession.getKeyEntityDao();
        KeyEntity keyEntity = keyDao.queryBuilder()
                .where(KeyEntityDao.Properties.Key.eq(key))
                .unique();
        return keyEntity;
    }

    public void onDelKey(String key) {
        if (key == null) {
            return;
        }
        // A missing key returns quietly; otherwise the entity is fetched again and deleted by its
        // primary key.
        if (onGetKey(key) == null) {
            return;
        }
        KeyEntityDao keyDao = mDaoSession.getKeyEntityDao();
        keyDao.delete(onGetKey(key));
    }

    /**
     * 保存文件，同一url已存在时更新
     *
     * @param fileEntity
     */
    public void onSaveFile(PolicyFileEntity fileEntity) {
        // fileEntity must not be null, since its URL is read before any check.
        PolicyFileEntityDao fileDao = mDaoSession.getPolicyFileEntityDao();
        PolicyFileEntity file = fileDao.queryBuilder()
                .where(PolicyFileEntityDao.Properties.Url.eq(fileEntity.getUrl()))
                .unique();
        if (file == null) {
            fileDao.insert(fileEntity);
        } else {
            // Copying the stored _id onto the incoming entity makes update overwrite the existing
            // row for that URL rather than target some other id.
            fileEntity.set_id(file.get_id());
            fileDao.update(fileEntity);
        }
    }

    /**
     * Returns the stored file for url, or null when none matches; more than one match makes unique
     * throw.
     */
    public PolicyFileEntity getLocalFile(String url) {
        PolicyFileEntityDao fileDao = mDaoSession.getPolicyFileEntityDao();
        return fileDao.queryBuilder()
                .where(PolicyFileEntityDao.Properties.Url.eq(url))
                .unique();
    }
}
