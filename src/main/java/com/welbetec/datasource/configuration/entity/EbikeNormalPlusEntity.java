/*
 * Base ebike table entity. MyBatis-Plus generates the Long id on insert when none is set. Fields
 * marked INSERT are filled once by the registered meta object handler, and those marked
 * INSERT_UPDATE are filled on every insert and update. Times are stored as Long values, and
 * version carries optimistic-lock checks when the optimistic lock interceptor is active.
 */
package com.welbetec.datasource.configuration.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.Version;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class EbikeNormalPlusEntity implements Serializable {

    private static final long serialVersionUID = -7127901147455253417L;

    /**
     * 主键ID
     */
    @TableId(type = IdType.ASSIGN_ID)
    protected Long id;
    /**
     * 排序
     */
    @TableField(fill = FieldFill.INSERT)
    protected Integer sortSn;
    /**
     * 操作人
     */
    @TableField(fill = FieldFill.INSERT)
    protected String creator;
    /**
     * 操作时间
     */
    @TableField(fill = FieldFill.INSERT)
    protected Long gmtCreate;
    /**
     * 操作人
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected String modifier;
    /**
     * 操作时间
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected Long gmtModified;
    /**
     * 是否删除
     */
    @TableField(fill = FieldFill.INSERT)
    private Boolean isDeleted;
    /**
     * 删除人
     */
    @TableField(fill = FieldFill.INSERT)
    protected String deleter;
    /**
     * 删除时间
     */
    @TableField(fill = FieldFill.INSERT)
    protected Long gmtDeleted;
    /**
     * 版本号
     */
    @TableField(fill = FieldFill.INSERT)
    @Version
    protected Integer version;
}
