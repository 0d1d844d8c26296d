/*
 * Joins the base enum contract with MyBatis-Plus IEnum, and tells Jackson to write implementing
 * enums as JSON objects.
 */
package com.welbetec.datasource.configuration.core;

import com.baomidou.mybatisplus.annotation.IEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.welbetec.base.core.IBaseEnum;

import java.io.Serializable;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public interface IPlusEnum<T extends Serializable> extends IBaseEnum<T>, IEnum<T> {

}
