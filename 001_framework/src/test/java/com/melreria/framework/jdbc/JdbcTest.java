/*
 * Tests the dao and util JdbcUtil classes on an H2 database for the jdbc, pool and jndi connection
 * types, and logging into a table through JDBCExtAppender. Both tests change the type and URL on
 * the shared DataSourceConfigure singleton and restore the URL in finally. A connection is reused
 * within a thread until closeConnection.
 */
package com.melreria.framework.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.dao.jdbc.JdbcException;
import com.melreria.framework.util.jdbc.DataSourceConfigure;
import com.melreria.framework.util.jdbc.JDBCExtAppender;
import com.melreria.framework.util.jdbc.POOLConnectionLocator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class JdbcTest {

	private static final DataSourceConfigure CONF = DataSourceConfigure.getInstance();

	/**
	 * Reads the first column of the first row; callers pass only single-value queries.
	 */
	private static int queryInt(Connection c, String sql) throws SQLException {
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	/** 在同一线程内返回同一连接，closeConnection之后换新连接 */
	private static void checkDaoConnection(String type) throws SQLException {
		CONF.setConnType(type);
		Connection c = com.melreria.framework.dao.jdbc.JdbcUtil.getConnection();
		assertEquals(type, 1, queryInt(c, "select 1"));
		assertSame(c, com.melreria.framework.dao.jdbc.JdbcUtil.getConnection());
		com.melreria.framework.dao.jdbc.JdbcUtil.closeConnection();
		assertTrue(c.isClosed());
		assertNotSame(c, com.melreria.framework.dao.jdbc.JdbcUtil.getConnection());
		com.melreria.framework.dao.jdbc.JdbcUtil.closeConnection();
	}

	@Test
	public void daoConnectionsOfEachType() throws Exception {
		// The H2 data source uses the configured URL and user, so the jndi type reaches the same
		// database as the other two types.
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL(CONF.getUrl());
		ds.setUser(CONF.getUser());
		InitialContext ctx = new InitialContext();
		ctx.createSubcontext("jdbc");
		ctx.bind(CONF.getDataSourceJndi(), ds);
		String url = CONF.getUrl();
		try {
			checkDaoConnection("jdbc");
			checkDaoConnection("pool");
			checkDaoConnection("jndi");
			CONF.setConnType("jdbc");
			// With a bad URL, the dao JdbcUtil wraps the SQLException in its unchecked
			// JdbcException.
			CONF.setUrl("jdbc:h2:bad:");
			com.melreria.framework.dao.jdbc.JdbcUtil.getConnection();
			throw new AssertionError("expected JdbcException");
		} catch (JdbcException e) {
			assertTrue(e.getCause() instanceof SQLException);
		} finally {
			CONF.setUrl(url);
		}
	}

	@Test
	public void utilConnectionsAndLogTable() throws Exception {
		for (String type : new String[] { "jdbc", "pool" }) {
			CONF.setConnType(type);
			Connection c = com.melreria.framework.util.jdbc.JdbcUtil.getConnection();
			assertEquals(type, 1, queryInt(c, "select 1"));
			assertSame(c, com.melreria.framework.util.jdbc.JdbcUtil.getConnection());
			com.melreria.framework.util.jdbc.JdbcUtil.closeConnection();
			assertTrue(c.isClosed());
		}

		CONF.setConnType("jdbc");
		Connection c = com.melreria.framework.util.jdbc.JdbcUtil.getConnection();
		c.createStatement().execute("create table app_log(msg varchar(200))");
		JDBCExtAppender appender = new JDBCExtAppender();
		// The test expects %m to be replaced by each event's message, giving one row per logging
		// call.
		appender.setSql("insert into app_log(msg) values('%m')");
		Logger logger = Logger.getLogger("jdbcLog");
		logger.addAppender(appender);
		logger.error("first");
		logger.warn("second");
		// 日志使用自己的连接，线程当前的连接仍可用
		assertSame(c, com.melreria.framework.util.jdbc.JdbcUtil.getConnection());
		// Both events, the error and the warn, were inserted, and the rows are visible through
		// this thread's connection.
		assertEquals(2, queryInt(c, "select count(*) from app_log where msg in ('first', 'second')"));
		com.melreria.framework.util.jdbc.JdbcUtil.closeConnection();

		// 连不上数据库或连接池已关闭时抛出SQLException，而不是返回null
		String url = CONF.getUrl();
		CONF.setUrl("jdbc:h2:bad:");
		// The pool is closed while the bad URL is set, so the pool type cannot hand back a
		// connection opened earlier.
		POOLConnectionLocator.getInstance().closeConnection();
		try {
			for (String type : new String[] { "jdbc", "pool" }) {
				CONF.setConnType(type);
				try {
					com.melreria.framework.util.jdbc.JdbcUtil.getConnection();
					// Unlike the dao class, the util JdbcUtil throws the checked SQLException.
					throw new AssertionError("expected SQLException: " + type);
				} catch (SQLException e) {
				}
			}
		} finally {
			CONF.setUrl(url);
		}
	}
}
