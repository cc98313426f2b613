/*
 * Singleton wrapper giving load, query, save and delete access to stored MyEdtDue rows through the
 * shared session from GreenDaoUtils. getInstance must be called first, because every other method
 * uses the DAO it caches. Saves use insert-or-replace, so a row with an existing key is
 * overwritten.
 */
package com.example.internethospital.db;

import android.content.Context;

import java.util.List;

public class MyEdtDueDbService {

    private static MyEdtDueDbService instance_ = null;
    private static Context appContext_;
    private MyEdtDueDao myEdtDueDao_;
    private DaoSession daoSession_;

    private MyEdtDueDbService() {
    }

    /**
     * Only the first call builds the instance; later calls return it whatever context they pass.
     */
    public static MyEdtDueDbService getInstance(Context context) {
        if (instance_ == null) {
            instance_ = new MyEdtDueDbService();
            if (MyEdtDueDbService.appContext_ == null) {
                MyEdtDueDbService.appContext_ = context.getApplicationContext();
            }
            // The session is built from the context argument itself, not from the stored
            // application context.
            instance_.daoSession_ = GreenDaoUtils.getDaoSession(context);
            instance_.myEdtDueDao_ = instance_.daoSession_.getMyEdtDueDao();
        }
        return instance_;
    }

    //读一个根据ID
    public MyEdtDue loadMyEdtDue(long id) {
        // greenDAO's load returns null when no row has this key.
        return this.myEdtDueDao_.load(id);
    }

    //读所有
    public List<MyEdtDue> loadMyEdtDues() {
        return this.myEdtDueDao_.loadAll();
    }

    //执行sql语句
    public List<MyEdtDue> queryMyEdtDue(String where, String... params) {
        // The where text is appended after the entity's select clause, so it normally starts with
        // WHERE and uses ? placeholders filled from params in order.
        return myEdtDueDao_.queryRaw(where, params);
    }

    //保存一个
    public long saveMyEdtDue(MyEdtDue myEdt) {
        // Returns the row id of the inserted or replaced row.
        return this.myEdtDueDao_.insertOrReplace(myEdt);
    }

    //保存所有
    public void saveMyEdtDues(final List<MyEdtDue> list) {
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Running the loop in one transaction writes the batch together; an exception thrown
        // inside rolls back every row of it.
        this.myEdtDueDao_.getSession().runInTx(new Runnable() {
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    MyEdtDue myEdtDue = list.get(i);
                    myEdtDueDao_.insertOrReplace(myEdtDue);
                }
            }
        });
    }

    //删除所有
    public void deleteMyEdtDues() {
        this.myEdtDueDao_.deleteAll();
    }

    //删除一个
    public void deleteMyEdtDue(long id) {
        // A key with no matching row deletes nothing.
        this.myEdtDueDao_.deleteByKey(id);
    }

    //删除一个
    public void deleteAlarm(MyEdtDue myEdtDue) {
        this.myEdtDueDao_.delete(myEdtDue);
    }
}
