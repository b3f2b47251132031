/*
 * Builds the two health DAOs for one database from the configs passed in, and registers each DAO
 * under its entity class so that the session's generic entity calls reach the matching DAO.
 */
package com.melvidor.gps365.db.build;

import com.melvidor.gps365.activity.health.model.HeartModel;
import com.melvidor.gps365.activity.health.model.TmpModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the health DAOs, written in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tmpModelDaoConfig;
    private final DaoConfig heartModelDaoConfig;

    private final TmpModelDao tmpModelDao;
    private final HeartModelDao heartModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set, so this session gets its own
        // entity cache and the map passed in is left as it was. A missing map entry fails here
        // with a NullPointerException.
        tmpModelDaoConfig = daoConfigMap.get(TmpModelDao.class).clone();
        tmpModelDaoConfig.initIdentityScope(type);

        heartModelDaoConfig = daoConfigMap.get(HeartModelDao.class).clone();
        heartModelDaoConfig.initIdentityScope(type);

        tmpModelDao = new TmpModelDao(tmpModelDaoConfig, this);
        heartModelDao = new HeartModelDao(heartModelDaoConfig, this);

        // Registration ties each entity class to its DAO instance, and the getters below return
        // those same instances.
        registerDao(TmpModel.class, tmpModelDao);
        registerDao(HeartModel.class, heartModelDao);
    }

    public TmpModelDao getTmpModelDao() {
        return tmpModelDao;
    }

    public HeartModelDao getHeartModelDao() {
        return heartModelDao;
    }
}
