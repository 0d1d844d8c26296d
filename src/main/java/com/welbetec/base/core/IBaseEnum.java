package com.welbetec.base.core;

/**
 * An enum that stands for a value.
 */
public interface IBaseEnum<T> {

    T getValue();
}
