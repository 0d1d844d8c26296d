/*
 * Maps a bike row: a name and a kind on top of the id, version and audit fields inherited from
 * EbikeNormalPlusEntity.
 */
package com.welbetec.ebike.bm.bike.entity;

import com.welbetec.datasource.configuration.core.IPlusEnum;
import com.welbetec.datasource.configuration.entity.EbikeNormalPlusEntity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class Bike extends EbikeNormalPlusEntity {

    private String name;

    private Kind kind;

    @Getter
    @AllArgsConstructor
    public enum Kind implements IPlusEnum<Integer> {
        /**
         * These values, not names or ordinals, are what the kind column holds.
         */
        ROADSTER(1), CARGO(2);

        private final Integer value;
    }
}
