/*
 * Adds to BaseMapper's Bike calls a lookup of the latest bike by name.
 */
package com.welbetec.ebike.bm.bike.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.welbetec.ebike.bm.bike.entity.Bike;

public interface BikeMapper extends BaseMapper<Bike> {

    Bike selectLatestByName(String name);
}
