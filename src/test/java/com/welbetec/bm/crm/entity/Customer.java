/*
 * Maps a customer row whose id MyBatis-Plus assigns on insert; creator and gmtCreate are filled on
 * insert and gmtModified on insert and update, and the handler's other fields are skipped here.
 */
package com.welbetec.bm.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Declares some of the audit fields only; the crm handler fills those.
 */
@Data
@Accessors(chain = true)
public class Customer {

    @TableId(type = IdType.ASSIGN_ID)
    private Long id;

    private String name;

    @TableField(fill = FieldFill.INSERT)
    private String creator;

    @TableField(fill = FieldFill.INSERT)
    private Long gmtCreate;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Long gmtModified;
}
