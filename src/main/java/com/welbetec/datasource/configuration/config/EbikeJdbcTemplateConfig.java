/*
 * Exposes a JdbcTemplate named ebikeJdbcTemplate over the ebike pool, under the same MySQL driver
 * condition as the pool, so both are present or neither is.
 */
package com.welbetec.datasource.configuration.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration
@Order(Integer.MIN_VALUE + 1)
@ConditionalOnProperty(name = "spring.datasource.hikari.ebike.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class EbikeJdbcTemplateConfig {

    @Bean(name = "ebikeJdbcTemplate")
    @Qualifier("ebikeJdbcTemplate")
    JdbcTemplate ebikeJdbcTemplate(@Qualifier("ebikeDataSource") DataSource ebikeDataSource) {
        // Each call borrows a connection from ebikeDataSource. When an ebikeTransactionManager
        // transaction is active on the thread, the call joins it.
        return new JdbcTemplate(ebikeDataSource);
    }
}
