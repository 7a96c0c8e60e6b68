/*
 * Gives each thread one connection. It is opened on the first request by the locator chosen by the
 * configured connection type, and reused until closeConnection releases it.
 */
package com.melreria.framework.dao.jdbc;

import com.melreria.framework.util.jdbc.DataSourceConfigure;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcUtil {

	private static ThreadLocal<Connection> currentConnection = new ThreadLocal<Connection>();

	public static Connection getConnection() throws SQLException {
		Connection connection = currentConnection.get();
		if (connection == null) {
			// "pool" uses the c3p0 pool and "jndi" a data source found by name. Any other value,
			// including null, uses plain DriverManager.
			if ("pool".equalsIgnoreCase(DataSourceConfigure.getInstance().getConnType())) {
				connection = PoolConnectionLocator.getInstance().getPoolConnection();				
			} else if ("jndi".equalsIgnoreCase(DataSourceConfigure.getInstance().getConnType())) {
				connection = JndiConnectionLocator.getInstance().getJndiConnection();
			} else {
				connection = JdbcConnectionLocator.getInstance().getJdbcConnection();
			}
			currentConnection.set(connection);
		}
		return connection;
	}

	public static void closeConnection() throws SQLException {
		Connection conn = currentConnection.get();
		if (conn != null) {
			conn.close();
			// Clearing the slot makes the next getConnection on this thread open a new connection
			// instead of returning the closed one.
			currentConnection.set(null);
		}
	}
}
