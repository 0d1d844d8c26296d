/*
 * Wires MyBatis-Plus to the ebike pool. It builds a session factory from ebikeDataSource, puts a
 * session template over that factory, and binds the mapper interfaces to that template. The class
 * is skipped unless the ebike driver property names the MySQL driver.
 */
package com.welbetec.datasource.configuration.config;

import com.welbetec.datasource.configuration.handler.EbikeEntityMetaObjectHandler;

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
@MapperScan(basePackages = "com.welbetec.ebike.bm.**.mapper.**", sqlSessionTemplateRef = "ebikeSqlSessionTemplate")
@ConditionalOnProperty(name = "spring.datasource.hikari.ebike.driver-class-name", havingValue = "com.mysql.cj.jdbc.Driver")
public class EbikeMybatisPlusConfig {

    @Bean(name = "ebikeSqlSessionFactory")
    @Qualifier("ebikeSqlSessionFactory")
    public SqlSessionFactory ebikeSqlSessionFactory(@Qualifier("ebikeDataSource") DataSource ebikeDataSource) throws Exception {
        // The XML pattern reads a mapper folder at any depth, for example
        // com/welbetec/ebike/bm/order/mapper/OrderMapper.xml, but only files ending in Mapper.xml.
        return GlobalMybatisPlusConfig.buildSqlSessionFactory(ebikeDataSource, "com/welbetec/ebike/bm/**/mapper/*Mapper.xml", new EbikeEntityMetaObjectHandler());
    }

    @Bean(name = "ebikeSqlSessionTemplate")
    @Qualifier("ebikeSqlSessionTemplate")
    public SqlSessionTemplate ebikeSqlSessionTemplate(@Qualifier("ebikeSqlSessionFactory") SqlSessionFactory ebikeSqlSessionFactory) {
        return new SqlSessionTemplate(ebikeSqlSessionFactory);
    }
}
