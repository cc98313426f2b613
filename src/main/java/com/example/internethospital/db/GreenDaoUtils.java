/*
 * Lazily creates one process-wide DaoMaster and DaoSession over the database named DB_NAME and
 * caches them in static fields; getDaoSession builds the master first when it does not exist yet.
 */
package com.example.internethospital.db;

import android.content.Context;

public class GreenDaoUtils {

    public static final String DB_NAME="internet_db";

    private static DaoSession daoSession_;

    private static DaoMaster daoMaster_;

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster_ == null) {
            // Only the context from the first call reaches the helper; later calls return the
            // cached master and ignore their context.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster_ = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster_;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession_ == null) {
            if (daoMaster_ == null) {
                daoMaster_ = getDaoMaster(context);
            }
            daoSession_ = daoMaster_.newSession();
        }
        return daoSession_;
    }
}
