/*
 * Holds one greenDAO session over a single database, owning the DAO for MyEdtDue entities and that
 * DAO's identity cache. The constructor wires the DAO before any getter is used, and clear empties
 * the cache.
 */
package com.example.internethospital.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myEdtDueDaoConfig;
    private final MyEdtDueDao myEdtDueDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope rather than sharing one with other
        // sessions built from the same map; a map with no MyEdtDueDao entry throws
        // NullPointerException here.
        myEdtDueDaoConfig = daoConfigMap.get(MyEdtDueDao.class).clone();
        myEdtDueDaoConfig.initIdentityScope(identityScopeType);

        myEdtDueDao = new MyEdtDueDao(myEdtDueDaoConfig, this);

        // Registration lets the base session's generic entity methods find this DAO by entity
        // class.
        registerDao(MyEdtDue.class, myEdtDueDao);
    }

    public void clear() {
        // Drops cached entity instances so later loads reread rows from the database.
        myEdtDueDaoConfig.getIdentityScope().clear();
    }

    public MyEdtDueDao getMyEdtDueDao() {
        return myEdtDueDao;
    }
}
