/*
 * Holds one PsImgInfoDao per session. The constructor copies the master's config, gives the copy
 * an identity scope of the requested type, and registers the DAO for the entity class. clear only
 * empties that scope's cache, not the table.
 */
package com.norretia.cutout.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig psImgInfoDaoConfig;

    private final PsImgInfoDao psImgInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity cache separate. The map must contain
        // PsImgInfoDao.class, or get returns null and clone throws.
        psImgInfoDaoConfig = daoConfigMap.get(PsImgInfoDao.class).clone();
        psImgInfoDaoConfig.initIdentityScope(type);

        psImgInfoDao = new PsImgInfoDao(psImgInfoDaoConfig, this);

        registerDao(PsImgInfo.class, psImgInfoDao);
    }

    public void clear() {
        psImgInfoDaoConfig.clearIdentityScope();
    }

    public PsImgInfoDao getPsImgInfoDao() {
        return psImgInfoDao;
    }

}
