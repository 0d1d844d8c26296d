package com.welbetec.datasource.configuration.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import org.apache.ibatis.reflection.MetaObject;

/**
 * Fills the audit fields of EbikeNormalPlusEntity. Strict fill sets only the fields an entity marks
 * for filling, and only where they are null, so a value the caller set is kept.
 */
public class EbikeEntityMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        Long now = System.currentTimeMillis();
        strictInsertFill(metaObject, "sortSn", Integer.class, 0);
        strictInsertFill(metaObject, "creator", String.class, "");
        strictInsertFill(metaObject, "gmtCreate", Long.class, now);
        strictInsertFill(metaObject, "modifier", String.class, "");
        strictInsertFill(metaObject, "gmtModified", Long.class, now);
        strictInsertFill(metaObject, "isDeleted", Boolean.class, false);
        strictInsertFill(metaObject, "deleter", String.class, "");
        strictInsertFill(metaObject, "gmtDeleted", Long.class, 0L);
        strictInsertFill(metaObject, "version", Integer.class, 1);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        strictUpdateFill(metaObject, "modifier", String.class, "");
        // Set over any older time the entity carries.
        setFieldValByName("gmtModified", System.currentTimeMillis(), metaObject);
    }
}
