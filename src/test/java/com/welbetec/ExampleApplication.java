/*
 * Starts a Spring Boot app that first creates the bike table in the ebike database, and the
 * customer table when a crm JdbcTemplate exists. Then, for each non-option argument, it inserts a
 * roadster, updates it to cargo and prints the stored bike as JSON, and does the same insert and
 * print for a customer when the crm mapper exists. It ends by printing both row counts, or that
 * crm is off. The @PostConstruct step runs while the bean is built, before Spring Boot calls run,
 * so the tables exist before any insert.
 */
package com.welbetec;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welbetec.bm.crm.entity.Customer;
import com.welbetec.bm.crm.mapper.CustomerMapper;
import com.welbetec.ebike.bm.bike.entity.Bike;
import com.welbetec.ebike.bm.bike.mapper.BikeMapper;

import jakarta.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The part of a user's application: sitting in com.welbetec, it scans the library's configuration.
 * Run with names as arguments; the crm part is skipped when the crm side is off.
 */
@SpringBootApplication
public class ExampleApplication implements ApplicationRunner {

    @Autowired
    private BikeMapper bikeMapper;

    /**
     * Left null, not a startup failure, when no CustomerMapper bean exists; every crm use below
     * checks for null first.
     */
    @Autowired(required = false)
    private CustomerMapper customerMapper;

    @Autowired
    @Qualifier("ebikeJdbcTemplate")
    private JdbcTemplate ebikeJdbcTemplate;

    @Autowired(required = false)
    @Qualifier("crmJdbcTemplate")
    private JdbcTemplate crmJdbcTemplate;

    @Autowired
    private ObjectMapper objectMapper;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @PostConstruct
    void createTables() {
        // Columns follow the Bike and audit field names in snake_case, as the mapper's generated
        // SQL writes them.
        ebikeJdbcTemplate.execute("CREATE TABLE IF NOT EXISTS bike (id BIGINT PRIMARY KEY, name VARCHAR(64), kind INT, sort_sn INT, creator VARCHAR(64), gmt_create BIGINT, "
                + "modifier VARCHAR(64), gmt_modified BIGINT, is_deleted BOOLEAN, deleter VARCHAR(64), gmt_deleted BIGINT, version INT)");
        if (crmJdbcTemplate != null) {
            crmJdbcTemplate.execute("CREATE TABLE IF NOT EXISTS customer (id BIGINT PRIMARY KEY, name VARCHAR(64), creator VARCHAR(64), gmt_create BIGINT, gmt_modified BIGINT)");
        }
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        for (String name : args.getNonOptionArgs()) {
            Bike bike = new Bike().setName(name).setKind(Bike.Kind.ROADSTER);
            bikeMapper.insert(bike);
            // The insert fill put version 1 on this same object, so the update's version check
            // matches the new row.
            bikeMapper.updateById(bike.setKind(Bike.Kind.CARGO));
            System.out.println(objectMapper.writeValueAsString(bikeMapper.selectLatestByName(name)));
            if (customerMapper != null) {
                customerMapper.insert(new Customer().setName(name));
                System.out.println(objectMapper.writeValueAsString(customerMapper.selectLatestByName(name)));
            }
        }
        System.out.println("ebike rows: " + ebikeJdbcTemplate.queryForObject("SELECT COUNT(*) FROM bike", Long.class));
        System.out.println(crmJdbcTemplate == null ? "crm is off" : "crm rows: " + crmJdbcTemplate.queryForObject("SELECT COUNT(*) FROM customer", Long.class));
    }
}
