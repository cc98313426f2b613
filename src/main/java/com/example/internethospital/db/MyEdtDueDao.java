/*
 * Maps MyEdtDue objects to rows of MY_EDT_DUE for greenDAO. It creates and drops the table, binds
 * an entity's fields into insert and update statements, and rebuilds entities from cursor rows.
 * Column order is fixed as _id then NUMBER, and the Properties ordinals, bind indices and cursor
 * offsets all follow it.
 */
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
    }

    public MyEdtDueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so an insert with no id gets one assigned
        // by the database.
        db.execSQL("CREATE TABLE " + constraint + "'MY_EDT_DUE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NUMBER' TEXT);"); // 1: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_EDT_DUE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MyEdtDue entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // is then left unbound and goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start mid-row; a null _id is read as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected MyEdtDue readEntity(Cursor cursor, int offset) {
        MyEdtDue entity = new MyEdtDue( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // number
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MyEdtDue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(MyEdtDue entity, long rowId) {
        // Writes the row id back so that after an insert the entity's key matches its row.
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
