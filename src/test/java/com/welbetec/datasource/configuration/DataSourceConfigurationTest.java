/*
 * Runs the example application with its full configuration and checks each side end to end: the
 * ebike pool, template, mapper, audit fill, version lock and enum mapping, and the crm template,
 * mapper, fill and transaction manager. Both databases must be reachable, since the crm beans are
 * injected without required=false.
 */
package com.welbetec.datasource.configuration;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welbetec.bm.crm.entity.Customer;
import com.welbetec.bm.crm.mapper.CustomerMapper;
import com.welbetec.ebike.bm.bike.entity.Bike;
import com.welbetec.ebike.bm.bike.mapper.BikeMapper;
import com.zaxxer.hikari.HikariDataSource;

import org.junit.jupiter.api.Test;
import org.mybatis.spring.mapper.MapperFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
class DataSourceConfigurationTest {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private BikeMapper bikeMapper;

    @Autowired
    private CustomerMapper customerMapper;

    @Autowired
    @Qualifier("ebikeJdbcTemplate")
    private JdbcTemplate ebikeJdbcTemplate;

    @Autowired
    @Qualifier("crmJdbcTemplate")
    private JdbcTemplate crmJdbcTemplate;

    @Autowired
    private ObjectMapper objectMapper;

    @Value("${spring.datasource.hikari.ebike.jdbc-url}")
    private String ebikeJdbcUrl;

    @Test
    void ebikePoolTemplateAndTransactionsReachTheEbikeDatabase() {
        assertThat(context.getBean("ebikeDataSource", HikariDataSource.class).getJdbcUrl()).isEqualTo(ebikeJdbcUrl);
        // DATABASE() is the MySQL function returning the current schema, so this proves the
        // template's pool points at ebike.
        assertThat(ebikeJdbcTemplate.queryForObject("SELECT DATABASE()", String.class)).isEqualTo("ebike");
        assertFailedWriteRollsBack("ebikeTransactionManager", ebikeJdbcTemplate, "bike");
    }

    @Test
    void ebikeMapperRunsOnEbikeTemplateAndItsXmlQuery() {
        // The & prefix fetches the MapperFactoryBean itself, whose session must be the ebike
        // template, not the crm one.
        assertThat(context.getBean("&bikeMapper", MapperFactoryBean.class).getSqlSession()).isSameAs(context.getBean("ebikeSqlSessionTemplate"));
        Bike bike = new Bike().setName("bike-" + System.nanoTime());
        bikeMapper.insert(bike);
        assertThat(bikeMapper.selectLatestByName(bike.getName()).getId()).isEqualTo(bike.getId());
        assertThat(ebikeJdbcTemplate.queryForObject("SELECT COUNT(*) FROM bike WHERE id = ?", Long.class, bike.getId())).isOne();
    }

    @Test
    void insertFillsAuditFieldsAndUpdateTakesTheVersionLock() {
        Bike bike = new Bike().setName("fill-" + System.nanoTime());
        // Strict fill only sets null fields, so this creator must survive the insert.
        bike.setCreator("alice");
        bikeMapper.insert(bike);
        Bike stored = bikeMapper.selectById(bike.getId());
        // Every other audit field gets the handler's insert default: 0, empty strings, false, 0L
        // and version 1.
        assertThat(stored).extracting(Bike::getCreator, Bike::getSortSn, Bike::getModifier, Bike::getIsDeleted, Bike::getDeleter, Bike::getGmtDeleted, Bike::getVersion)
                .containsExactly("alice", 0, "", false, "", 0L, 1);
        // gmtCreate and gmtModified share one time read in insertFill, so they are equal.
        assertThat(stored.getGmtCreate()).isPositive().isEqualTo(stored.getGmtModified());

        // An old time that the update fill must replace rather than keep.
        stored.setGmtModified(1L);
        assertThat(bikeMapper.updateById(stored.setName("changed"))).isOne();
        Bike updated = bikeMapper.selectById(bike.getId());
        // The update matched version 1 and the lock raised it to 2.
        assertThat(updated.getVersion()).isEqualTo(2);
        assertThat(updated.getGmtModified()).isGreaterThanOrEqualTo(stored.getGmtCreate());
        // bike still holds version 1 from its insert, so this stale update matches no row.
        assertThat(bikeMapper.updateById(bike)).isZero();
    }

    @Test
    void plusEnumIsStoredByValueAndWrittenAsObject() throws Exception {
        Bike bike = new Bike().setName("enum-" + System.nanoTime()).setKind(Bike.Kind.CARGO);
        bikeMapper.insert(bike);
        // 2 is CARGO's value; its ordinal would be 1, so this proves the value is stored.
        assertThat(ebikeJdbcTemplate.queryForObject("SELECT kind FROM bike WHERE id = ?", Integer.class, bike.getId())).isEqualTo(2);
        assertThat(bikeMapper.selectById(bike.getId()).getKind()).isEqualTo(Bike.Kind.CARGO);
        // Jackson is expected to write the enum as an object with its value, not as its name.
        assertThat(objectMapper.writeValueAsString(Bike.Kind.CARGO)).isEqualTo("{\"value\":2}");
    }

    @Test
    void crmMapperHandlerTemplateAndTransactionsWorkOnTheCrmDatabase() {
        assertThat(crmJdbcTemplate.queryForObject("SELECT DATABASE()", String.class)).isEqualTo("crm");
        Customer customer = new Customer().setName("customer-" + System.nanoTime());
        customerMapper.insert(customer);
        Customer found = customerMapper.selectLatestByName(customer.getName());
        assertThat(found.getId()).isEqualTo(customer.getId());
        // The crm handler fills a null creator with an empty string.
        assertThat(found.getCreator()).isEmpty();
        assertThat(found.getGmtCreate()).isPositive().isEqualTo(found.getGmtModified());
        assertFailedWriteRollsBack("crmTransactionManager", crmJdbcTemplate, "customer");
    }

    /**
     * Writes a row and throws within one transaction of the named manager, then checks the row is
     * gone; this holds only if the template uses the same data source the manager binds.
     */
    private void assertFailedWriteRollsBack(String transactionManager, JdbcTemplate jdbcTemplate, String table) {
        // Nanosecond time as id keeps rows of separate runs apart.
        long id = System.nanoTime();
        TransactionTemplate transaction = new TransactionTemplate(context.getBean(transactionManager, PlatformTransactionManager.class));
        assertThatThrownBy(() -> transaction.executeWithoutResult(status -> {
            jdbcTemplate.update("INSERT INTO " + table + " (id, name) VALUES (?, ?)", id, "rolled back");
            throw new IllegalStateException("fails after the write");
        })).hasMessage("fails after the write");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE id = ?", Long.class, id)).isZero();
    }
}
