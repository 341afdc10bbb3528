/*
 * Gives one greenDAO session three DAOs, for users, local keys and policy files. The constructor
 * takes the config map built by DaoMaster, copies each config, sets its identity scope to the
 * requested type, builds each DAO on its copy and registers that DAO under its entity class. clear
 * empties all three identity scopes.
 */
package com.selronex.emd.login.bean;

import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.bean.UserEntityDao;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntity;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 * Written by hand in the shape the greenDAO generator gives (there is no Gradle plugin here).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear can reach each config's identity scope later.
     */
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig keyEntityDaoConfig;
    private final DaoConfig policyFileEntityDaoConfig;

    private final UserEntityDao userEntityDao;
    private final KeyEntityDao keyEntityDao;
    private final PolicyFileEntityDao policyFileEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session works on its own copy of the configs, so identity scopes are not shared.
        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // Map.get returns null for a DAO class the master never registered, and clone would then
        // throw; DaoMaster registers all three.
        keyEntityDaoConfig = daoConfigMap.get(KeyEntityDao.class).clone();
        keyEntityDaoConfig.initIdentityScope(type);

        policyFileEntityDaoConfig = daoConfigMap.get(PolicyFileEntityDao.class).clone();
        policyFileEntityDaoConfig.initIdentityScope(type);

        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        keyEntityDao = new KeyEntityDao(keyEntityDaoConfig, this);
        policyFileEntityDao = new PolicyFileEntityDao(policyFileEntityDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the right DAO.
        registerDao(UserEntity.class, userEntityDao);
        registerDao(KeyEntity.class, keyEntityDao);
        registerDao(PolicyFileEntity.class, policyFileEntityDao);
    }

    /**
     * Empties only the in-memory caches; no database rows are deleted.
     */
    public void clear() {
        userEntityDaoConfig.clearIdentityScope();
        keyEntityDaoConfig.clearIdentityScope();
        policyFileEntityDaoConfig.clearIdentityScope();
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public KeyEntityDao getKeyEntityDao() {
        return keyEntityDao;
    }

    public PolicyFileEntityDao getPolicyFileEntityDao() {
        return policyFileEntityDao;
    }

}
