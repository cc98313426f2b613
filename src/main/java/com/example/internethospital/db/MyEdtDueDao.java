package com.example.internethospital.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MY_EDT_DUE.
 */
public class MyEdtDueDao extends AbstractDao<MyEdtDue, Long> {

    public static final String TABLENAME = "MY_EDT_DUE";

    /**
     * Properties of entity MyEdtDue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property OrderType = new Property(3, String.class, "orderType", false, "ORDER_TYPE");
        public final static Property DeptId = new Property(4, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(5, String.class, "deptName", false, "DEPT_NAME");
    }

    public MyEdtDueDao(DaoConfig config) {
        super(config);
    }

    public MyEdtDueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MY_EDT_DUE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NUMBER' TEXT," + // 1: number
                "'STATUS' INTEGER," + // 2: status
                "'ORDER_TYPE' TEXT," + // 3: orderType
                "'DEPT_ID' TEXT," + // 4: deptId
                "'DEPT_NAME' TEXT);"); // 5: deptName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_EDT_DUE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MyEdtDue entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(4, orderType);
        }

        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(5, deptId);
        }

        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(6, deptName);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected MyEdtDue readEntity(Cursor cursor, int offset) {
        MyEdtDue entity = new MyEdtDue( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deptId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deptName
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MyEdtDue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrderType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeptId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeptName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(MyEdtDue entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MyEdtDue entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
