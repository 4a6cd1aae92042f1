/*
 * A lazily created singleton that forwards add, delete, update and query calls to the PsImgInfoDao
 * of the app's current DaoSession. It looks the session up on every call instead of caching it.
 * Null arguments are ignored in the same way as a missing session.
 */
package com.norretia.cutout.db;

import com.norretia.cutout.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the saved cutout pictures (table PS_IMG_INFO).
 * Until MyApp has opened the database (getDaoSession() == null) writes are dropped and
 * queries return an empty list.
 */
public class PsImgUtil {

    /**
     * volatile together with the double null check publishes one fully built instance without
     * locking on every read.
     */
    private static volatile PsImgUtil instance;

    private PsImgUtil() {
    }

    public static PsImgUtil getInstance() {
        if (instance == null) {
            synchronized (PsImgUtil.class) {
                if (instance == null) {
                    instance = new PsImgUtil();
                }
            }
        }
        return instance;
    }

    private PsImgInfoDao getDao() {
        MyApp app = MyApp.getInstances();
        if (app == null) {
            return null;
        }
        DaoSession session = app.getDaoSession();
        if (session == null) {
            return null;
        }
        return session.getPsImgInfoDao();
    }

    /**
     * 添加数据，id 为 null 时自增
     */
    public void addImg(PsImgInfo info) {
        PsImgInfoDao dao = getDao();
        if (dao == null || info == null) {
            return;
        }
        // After the insert, the DAO has written the new row id into info.
        dao.insert(info);
    }

    /**
     * 删除数据
     */
    public void deleteImg(Long id) {
        PsImgInfoDao dao = getDao();
        if (dao == null || id == null) {
            return;
        }
        // An id with no matching row deletes nothing.
        dao.deleteByKey(id);
    }

    /**
     * 更新数据
     */
    public void updateImg(PsImgInfo info) {
        PsImgInfoDao dao = getDao();
        if (dao == null || info == null) {
            return;
        }
        dao.update(info);
    }

    /**
     * 查询全部数据
     */
    public List<PsImgInfo> queryImgs() {
        PsImgInfoDao dao = getDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        // The list comes from the DAO; the empty fallback above is a new list on each call.
        return dao.loadAll();
    }
}
