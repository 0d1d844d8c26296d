package com.welbetec.datasource.configuration.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.toolkit.GlobalConfigUtils;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.OptimisticLockerInnerInterceptor;
import com.baomidou.mybatisplus.spring.MybatisSqlSessionFactoryBean;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * Builds the session factory of one data source. The handler goes into a GlobalConfig of that
 * factory's own, so it serves that factory alone.
 */
public class GlobalMybatisPlusConfig {

    static SqlSessionFactory buildSqlSessionFactory(DataSource dataSource, String mapperLocations, MetaObjectHandler metaObjectHandler) throws Exception {
        MybatisSqlSessionFactoryBean factoryBean = new MybatisSqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        // Mapper XML is looked for in every classpath entry; no match leaves the factory without XML.
        factoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources(ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX + mapperLocations));
        factoryBean.setGlobalConfig(GlobalConfigUtils.defaults().setMetaObjectHandler(metaObjectHandler));
        // Makes @Version an optimistic lock.
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new OptimisticLockerInnerInterceptor());
        factoryBean.setPlugins(interceptor);
        return factoryBean.getObject();
    }
}
