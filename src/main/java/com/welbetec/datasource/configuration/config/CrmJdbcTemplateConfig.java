/*
 * Exposes a JdbcTemplate named crmJdbcTemplate over the CRM pool, under the same MySQL driver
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
@ConditionalOnProperty(name = "spring.datasource.hikari.crm.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class CrmJdbcTemplateConfig {

    @Bean(name = "crmJdbcTemplate")
    @Qualifier("crmJdbcTemplate")
    JdbcTemplate crmJdbcTemplate(@Qualifier("crmDataSource") DataSource crmDataSource) {
        // Each call borrows a connection from crmDataSource. When a crmTransactionManager
        // transaction is active on the thread, the call joins it.
        return new JdbcTemplate(crmDataSource);
    }
}
