package com.melreria.framework.util.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.jdbc.JDBCAppender;

/**
 * <p/>
 *   JDBC日志记录
 */
public class JDBCExtAppender extends JDBCAppender {

	/* (non-Javadoc)
	 * @see org.apache.log4j.jdbc.JDBCAppender#getConnection()
	 */
	protected Connection getConnection() throws SQLException {
		
		connection = JdbcUtil.getConnection();
		return connection;
	}
	
	protected void closeConnection(Connection connection) {
		try {
			JdbcUtil.closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
