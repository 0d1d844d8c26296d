/*
 * Builds the ebike Hikari pool and a transaction manager over it. Both exist only when
 * spring.datasource.hikari.ebike.driver-class-name equals the MySQL Connector/J driver class, and
 * the other ebike configs share that condition, so any other value removes them all.
 */
package com.welbetec.datasource.configuration.config;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

@Configuration
@Order(Integer.MIN_VALUE)
@ConditionalOnProperty(name = "spring.datasource.hikari.ebike.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class EbikeDataSourceConfig {

    @Bean(name = "ebikeDataSource")
    @Qualifier("ebikeDataSource")
    @ConfigurationProperties(prefix = "spring.datasource.hikari.ebike")
    DataSource ebikeDataSource() {
        // The builder returns an empty HikariDataSource. Spring then binds each
        // spring.datasource.hikari.ebike.* property onto it, such as jdbc-url or
        // maximum-pool-size.
        return DataSourceBuilder.create().type(HikariDataSource.class).build();
    }

    @Bean(name="ebikeTransactionManager")
    @Qualifier("ebikeTransactionManager")
    public DataSourceTransactionManager ebikeTransactionManager(@Qualifier("ebikeDataSource") DataSource ebikeDataSource) {
        // Transactional code must name ebikeTransactionManager to run on this pool.
        return new DataSourceTransactionManager(ebikeDataSource);
    }
}
