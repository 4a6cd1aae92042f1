/*
 * Maps PsImgInfo to the PS_IMG_INFO table for greenDAO. bindValues copies entity fields into
 * statement parameters for writes, readEntity and readKey turn cursor columns back into entities,
 * and updateKeyAfterInsert stores the new row id on the entity. Column order is fixed as _id then
 * PATH, and the Properties ordinals, the 1-based bind indexes and the cursor offsets all assume
 * it.
 */
package com.norretia.cutout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PS_IMG_INFO".
 */
public class PsImgInfoDao extends AbstractDao<PsImgInfo, Long> {

    public static final String TABLENAME = "PS_IMG_INFO";

    /**
     * Properties of entity PsImgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets below; the true flag marks Id as the primary
         * key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
    }


    public PsImgInfoDao(DaoConfig config) {
        super(config);
    }

    public PsImgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PS_IMG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT);"); // 1: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PS_IMG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PsImgInfo entity) {
        // Clearing first matters because the statement is reused: null fields are skipped below,
        // so an earlier row's value would otherwise stay bound instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    /**
     * The same binding for the platform statement type; both overloads must stay in step with the
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PsImgInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query, so _id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PsImgInfo readEntity(Cursor cursor, int offset) {
        PsImgInfo entity = new PsImgInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PsImgInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PsImgInfo entity, long rowId) {
        // rowId is SQLite's row id for the insert, which equals _id because that column is INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PsImgInfo entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PsImgInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
