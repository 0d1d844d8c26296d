/*
 * Starts the example application twice, with no crm driver and with the MariaDB driver, and checks
 * that no crm bean is defined while the ebike mapper still writes.
 */
package com.welbetec.datasource.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import com.welbetec.ExampleApplication;
import com.welbetec.ebike.bm.bike.entity.Bike;
import com.welbetec.ebike.bm.bike.mapper.BikeMapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

/**
 * Runs the example application without its application.yml, so the crm driver property can be left out.
 */
class CrmSwitchTest {

    @Test
    void crmBeansExistOnlyForTheMysqlDriverWhileEbikeWorks() {
        // Only the ebike pool is configured; the test needs a MySQL server on localhost, where the
        // ebike database is created if missing.
        ApplicationContextRunner crmAbsent = new ApplicationContextRunner().withUserConfiguration(ExampleApplication.class).withPropertyValues(
                "spring.datasource.hikari.ebike.driver-class-name=com.mysql.cj.jdbc.Driver",
                "spring.datasource.hikari.ebike.jdbc-url=jdbc:mysql://localhost:3306/ebike?createDatabaseIfNotExist=true",
                "spring.datasource.hikari.ebike.username=root");
        // withPropertyValues returns a new runner, so crmAbsent itself keeps no crm property for
        // the first run.
        for (ApplicationContextRunner runner : List.of(crmAbsent, crmAbsent.withPropertyValues("spring.datasource.hikari.crm.driver-class-name=org.mariadb.jdbc.Driver"))) {
            runner.run(context -> {
                assertThat(context.getBeanDefinitionNames()).doesNotContain("crmDataSource", "crmTransactionManager", "crmJdbcTemplate",
                        "crmSqlSessionFactory", "crmSqlSessionTemplate", "customerMapper");
                // insert returns the count of affected rows, so one means the row was written.
                assertThat(context.getBean(BikeMapper.class).insert(new Bike().setName("switch"))).isOne();
            });
        }
    }
}
