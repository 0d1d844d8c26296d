/*
 * Wires MyBatis-Plus to the CRM pool. It builds a session factory from crmDataSource, puts a
 * session template over that factory, and binds each mapper interface under
 * com.welbetec.bm.crm.mapper to that template. The class is skipped unless the CRM driver property
 * names the MySQL driver.
 */
package com.welbetec.datasource.configuration.config;

import com.welbetec.datasource.configuration.handler.CrmEntityMetaObjectHandler;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Configuration
@Order(Integer.MIN_VALUE + 2)
@MapperScan(basePackages = "com.welbetec.bm.crm.mapper.**", sqlSessionTemplateRef = "crmSqlSessionTemplate")
@ConditionalOnProperty(name = "spring.datasource.hikari.crm.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class CrmMybatisPlusConfig {
    
    @Bean(name = "crmSqlSessionFactory")
    @Qualifier("crmSqlSessionFactory")
    public SqlSessionFactory crmSqlSessionFactory(@Qualifier("crmDataSource") DataSource crmDataSource) throws Exception {
        // Only files ending in Mapper.xml that sit directly in com/welbetec/bm/crm/mapper on the
        // classpath are loaded; subfolders are not searched.
        return GlobalMybatisPlusConfig.buildSqlSessionFactory(crmDataSource, "com/welbetec/bm/crm/mapper/*Mapper.xml", new CrmEntityMetaObjectHandler());
    }

    @Bean(name = "crmSqlSessionTemplate")
    @Qualifier("crmSqlSessionTemplate")
    public SqlSessionTemplate crmSqlSessionTemplate(@Qualifier("crmSqlSessionFactory") SqlSessionFactory crmSqlSessionFactory) {
        return new SqlSessionTemplate(crmSqlSessionFactory);
    }
}
