/*
 * Builds the CRM Hikari pool and a transaction manager over it. Both exist only when
 * spring.datasource.hikari.crm.driver-class-name equals the MySQL Connector/J driver class, and
 * the other CRM configs carry the same condition, so any other value drops them all.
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
@ConditionalOnProperty(name = "spring.datasource.hikari.crm.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class CrmDataSourceConfig {
    
    @Bean(name = "crmDataSource")
    @Qualifier("crmDataSource")
    @ConfigurationProperties(prefix = "spring.datasource.hikari.crm")
    DataSource crmDataSource() {
        // The builder returns an empty HikariDataSource. Spring then binds each
        // spring.datasource.hikari.crm.* property onto it, such as jdbc-url or maximum-pool-size.
        return DataSourceBuilder.create().type(HikariDataSource.class).build();
    }
    
    @Bean(name="crmTransactionManager")
    @Qualifier("crmTransactionManager")
    public DataSourceTransactionManager crmTransactionManager(@Qualifier("crmDataSource") DataSource crmDataSource) {
        // Transactional code must name crmTransactionManager to run on this pool.
        return new DataSourceTransactionManager(crmDataSource);
    }
}
