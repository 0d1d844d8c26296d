/*
 * Adds to BaseMapper's Customer calls a lookup of the latest customer by name.
 */
package com.welbetec.bm.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.welbetec.bm.crm.entity.Customer;

public interface CustomerMapper extends BaseMapper<Customer> {

    Customer selectLatestByName(String name);
}
