/*
 * Opens a new plain JDBC connection on every call, using the driver, URL, user and password from
 * DataSourceConfigure. The settings are read again on each call, and the time taken is logged at
 * debug level. Any failure is logged and rethrown as the unchecked JdbcException.
 */
package com.melreria.framework.dao.jdbc;

import com.melreria.framework.util.jdbc.DataSourceConfigure;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JdbcConnectionLocator {
	private static Log log = LogFactory.getLog(JdbcConnectionLocator.class);
	public static JdbcConnectionLocator locator = null;
	public static DataSource dataSource;

	public static JdbcConnectionLocator getInstance() {
		// Lazy creation without synchronization; the instance has no instance fields, so it only
		// carries the method.
		if (locator == null)
			locator = new JdbcConnectionLocator();
		return locator;
	}

	public Connection getJdbcConnection() {
		Connection connection = null;
		String url = "";
		String username = "";
		String password = "";
		String driverClassName = "";
		try {
			driverClassName = DataSourceConfigure.getInstance()
					.getJdbcDriver();
			url = DataSourceConfigure.getInstance().getUrl();
			username = DataSourceConfigure.getInstance().getUser();
			password = DataSourceConfigure.getInstance().getPassword();

			long times = System.currentTimeMillis();
			// Loading and instantiating the driver class lets it register with DriverManager
			// before the connection is requested.
			Class.forName(driverClassName).newInstance();
			connection = DriverManager
					.getConnection(url, username, password);

			log.debug("成功获取数据库联接,时间为：" + System.currentTimeMillis());
			// Milliseconds elapsed since just before the driver was loaded.
			log.debug("数据库获取联接共用时间为：" + (System.currentTimeMillis() - times));
		} catch (Exception e) {
			log.error("普通Jdbc连接异常：" + e.toString());
			e.printStackTrace();
			throw new JdbcException(e);
		}
		return connection;
	}
}
