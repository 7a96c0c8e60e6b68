/*
 * Plugs the locator's logging connection into log4j's JDBC appender by overriding its connection
 * hooks.
 */
package com.melreria.framework.util.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.jdbc.JDBCAppender;

/**
 * <p/>
 *   JDBC日志记录，每条日志用单独的连接(JDBCConnectionLocator.getLogJdbcConnection)写入后关闭，不使用也不关闭线程当前的JdbcUtil连接
 */
public class JDBCExtAppender extends JDBCAppender {

	/* (non-Javadoc)
	 * @see org.apache.log4j.jdbc.JDBCAppender#getConnection()
	 */
	protected Connection getConnection() throws SQLException {
		
		// The base class reuses its stored connection. This override opens a new one on each call
		// and still sets the field for inherited code.
		connection = JDBCConnectionLocator.getInstance().getLogJdbcConnection();
		return connection;
	}
	
	protected void closeConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
