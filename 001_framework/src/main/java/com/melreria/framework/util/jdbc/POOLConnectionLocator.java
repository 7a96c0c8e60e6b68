/*
 * Builds a c3p0 connection pool from the DataSourceConfigure settings when the class loads and
 * exposes it through getInstance. getJdbcConnection checks a connection out, and closing that
 * connection hands it back. reload builds a new pool from the current settings, publishes it, then
 * shuts the old one down. closeConnection shuts down the whole pool.
 */
package com.melreria.framework.util.jdbc;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 数据连接池定位
 */
public class POOLConnectionLocator {

    private static POOLConnectionLocator dbPool;

    private ComboPooledDataSource dataSource;
    
    private static Log log = LogFactory.getFactory()
            .getInstance(POOLConnectionLocator.class);

    // 在log初始化之后创建实例
    static {
        // The constructor writes to log, so this block must stay below the log field's initializer
        // or it would meet a null logger.
        dbPool = new POOLConnectionLocator();
    }

    public POOLConnectionLocator() {
    	String url = "";
		String user = "";
		String pass = "";
		
        try {
        	String JdbcDriver = DataSourceConfigure.getInstance().getJdbcDriver();
    		url = DataSourceConfigure.getInstance().getUrl();
    		user = DataSourceConfigure.getInstance().getUser();
    		pass = DataSourceConfigure.getInstance().getPassword();
		    
            long times = System.currentTimeMillis();
            log.debug("数据库初始化池的开始时间为："+times);
            
            // With 60 acquire retries spaced 60000 ms apart, a database that stays down keeps
            // acquisition retrying for about an hour (60 × 60 s) before breakAfterAcquireFailure
            // marks the source broken. Otherwise the pool holds between 3 and 15 connections and
            // starts with 5.
            dataSource = new ComboPooledDataSource();
            dataSource.setUser(user);
            dataSource.setPassword(pass);
            dataSource.setJdbcUrl(url);
            // If setDriverClass throws PropertyVetoException, the settings below are skipped. The
            // catch only logs, leaving c3p0's own defaults in place for them.
            dataSource.setDriverClass(JdbcDriver);

            // 初始连接数
            dataSource.setInitialPoolSize(5);
            // 数据库连接池的最小连接
            dataSource.setMinPoolSize(3);
            // 数据库连接池的最大连接数量
            dataSource.setMaxPoolSize(15);
            // 连接池最大Statement 数量
            dataSource.setMaxStatements(60);

            // 最大空闲时间，0表示不丢弃空闲连接
            dataSource.setMaxIdleTime(0);

            // 获取连接多次失败后，数据源视为已断开，getConnection()抛出异常
            dataSource.setBreakAfterAcquireFailure(true);
            // 在连接归还到连接池以前测试它的有效性（checkin）

            dataSource.setTestConnectionOnCheckin(true);
            // 获取连接失败的重复次数
            dataSource.setAcquireRetryAttempts(60);
            // 获取连接失败的重复时间间隔（毫秒）
            dataSource.setAcquireRetryDelay(60000);

            // 数据库连接池每隔多少秒做检查，0表示不检查
            dataSource.setIdleConnectionTestPeriod(40);
            // JDBC 驱动测试用的表
            dataSource.setAutomaticTestTable("C3P0TestTable");
            log.debug("成功进行平台数据库连接池初始化，初始连接数：" + dataSource.getInitialPoolSize() + ","
                    + dataSource.getNumConnections());

            log.debug("数据库初始化池的结束时间为："+System.currentTimeMillis());
            log.debug("数据库初始化池共用时间为："+(System.currentTimeMillis()-times)+"毫秒");

        }
        catch (PropertyVetoException e) {
        	
            log.error("连接池初始化异常："+e.toString());
    		log.error("url:"+url+";username:"+user);
            e.printStackTrace();
        }
        catch (SQLException e) {
        
            log.error("连接池初始化异常："+e.toString());
    		log.error("url:"+url+";username:"+user);
            e.printStackTrace();
        }
    }

    public static final POOLConnectionLocator getInstance() {
        return dbPool;
    }

    public static final POOLConnectionLocator reload() {
        POOLConnectionLocator old = dbPool;
        // The new pool is assigned before the old one is closed, so getInstance never hands out
        // the closed pool.
        dbPool = new POOLConnectionLocator();
        old.closeConnection();
        return dbPool;
    }

    public final Connection getJdbcConnection() throws SQLException {
        Connection con = null;
        try {
            con = dataSource.getConnection();
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return con;
    }

    public final void closeConnection() {
        // Shuts down every pooled connection. After this, getJdbcConnection on this instance
        // fails.
        dataSource.close();
    }

}
