/*
 * Holds one c3p0 pooled data source, which is created and configured when the class loads.
 * Connections are borrowed from it. The settings are read from DataSourceConfigure only at that
 * moment. A configuration error therefore appears, on the first use of the class, as an
 * initialization error that wraps a JdbcException.
 */
package com.melreria.framework.dao.jdbc;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.melreria.framework.util.jdbc.DataSourceConfigure;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoolConnectionLocator {
	private static Log log = LogFactory.getLog(PoolConnectionLocator.class);
	/**
	 * Created eagerly, so the pool exists before getInstance is first called.
	 */
	private static PoolConnectionLocator dbPool = new PoolConnectionLocator();
	/**
	 * 内置数据源
	 */
	private ComboPooledDataSource dataSource;
	/**
	 * 获取单例
	 */
	public static final PoolConnectionLocator getInstance() {
		return dbPool;
	}

	/**
	 * 获得数据库连接
	 * 
	 * @return
	 */
	public final Connection getPoolConnection() {
		try {
			// Borrows a connection from the pool; closing the returned connection gives it back to
			// the pool rather than ending the physical connection.
			return dataSource.getConnection();
		} catch (SQLException e) {
			throw new JdbcException(e);
		}
	}
	
	/**
	 * 关闭数据源
	 */
	public final void closeConnection() {
		// Shuts down the whole pool shared by all callers, not a single connection.
		dataSource.close();
	}
	
	/**
	 * 构造函数
	 */
	public PoolConnectionLocator() {
		String url = "";
		String username = "";
		String password = "";
		String driverClassName = "";
		try {

			url = DataSourceConfigure.getInstance().getUrl();
			username = DataSourceConfigure.getInstance().getUser();
			password = DataSourceConfigure.getInstance().getPassword();
			driverClassName = DataSourceConfigure.getInstance().getJdbcDriver();
			
			long times = System.currentTimeMillis();
			log.debug("数据库初始化池的开始时间为：" + times);
			
			/*
			 * 创建并配置数据源
			 */

			dataSource = new ComboPooledDataSource();
			dataSource.setUser(username);
			dataSource.setPassword(password);
			dataSource.setJdbcUrl(url);
			dataSource.setDriverClass(driverClassName);
			// The pool starts with 5 connections, keeps at least 3 and grows to at most 15.
			dataSource.setInitialPoolSize(5);
			dataSource.setMinPoolSize(3);
			dataSource.setMaxPoolSize(15);

			// 最大Statement缓存数量
			dataSource.setMaxStatements(60);

			// 非活动连接最大存活时间
			dataSource.setMaxIdleTime(0);

			// After 60 failed acquire attempts spaced 60000 ms apart, about an hour in total, the
			// pool is marked broken and gives out no more connections.
			dataSource.setBreakAfterAcquireFailure(true);
			// Connections are also tested when they are returned to the pool, not only during the
			// periodic idle check.
			dataSource.setTestConnectionOnCheckin(true);
			dataSource.setAcquireRetryAttempts(60);
			dataSource.setAcquireRetryDelay(60000);
			/** 每40秒检查连接池中的空闲连接 */
			dataSource.setIdleConnectionTestPeriod(40);
			// Connection tests use this table; c3p0 creates it if it does not exist.
			dataSource.setAutomaticTestTable("C3P0TestTable");
			
			log.debug("成功进行平台数据库连接池初始化，初始连接数：" + dataSource.getInitialPoolSize() + "," + dataSource.getNumConnections());
			log.debug("数据库初始化池的结束时间为：" + System.currentTimeMillis());
			log.debug("数据库初始化池共用时间为：" + (System.currentTimeMillis() - times) + "毫秒");
		} catch (PropertyVetoException e) {
			log.error("连接池初始化异常：" + e.toString());
			// The password is masked in the log, while the URL, user and driver are written out.
			log.error("url:" + url + ";username:" + username + ";password:******;driverClassName="
					+ driverClassName);
			e.printStackTrace();
			throw new JdbcException(e);
		} catch (SQLException e) {
			log.error("连接池初始化异常：" + e.toString());
			log.error("url:" + url + ";username:" + username + ";password:******;driverClassName="
					+ driverClassName);
			e.printStackTrace();
			throw new JdbcException(e);
		}
	}
}
