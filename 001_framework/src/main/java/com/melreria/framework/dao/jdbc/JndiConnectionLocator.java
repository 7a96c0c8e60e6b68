/*
 * Gets connections from a data source looked up by the configured JNDI name. The naming context is
 * created when the singleton is constructed. The data source is looked up on first use and kept in
 * a static field, so later changes to the JNDI name have no effect.
 */
package com.melreria.framework.dao.jdbc;

import com.melreria.framework.util.jdbc.DataSourceConfigure;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JndiConnectionLocator {
	private static Log log = LogFactory.getLog(JndiConnectionLocator.class);
	private static InitialContext context = null;
	public static JndiConnectionLocator locator = null;
	public static DataSource dataSource;

	public JndiConnectionLocator() {
		try {
			context = new InitialContext();

		} catch (NamingException e) {
			log.error("ConnectionLocator initContext 初始化错误！");
			e.printStackTrace();
			// A failure to create the naming context is rethrown unchecked and reaches whoever
			// called getInstance.
			throw new JdbcException(e);
		}
	}

	public static JndiConnectionLocator getInstance() {
		if (locator == null) {
			locator = new JndiConnectionLocator();
		}
		return locator;
	}

	public Connection getJndiConnection() {
		Connection connection = null;
		String jndiName = "";

		try {
			jndiName = DataSourceConfigure.getInstance().getDataSourceJndi();
			if (dataSource == null) {
				dataSource = (DataSource) context.lookup(jndiName);
			}
			// Each call borrows a new connection from the data source; lookup or connection errors
			// are logged together with the JNDI name and rethrown as JdbcException.
			connection = dataSource.getConnection();
		} catch (Exception e) {
			log.error("JNDI连接异常：" + e.toString());
			log.error("jndiName：" + jndiName);
			e.printStackTrace();
			throw new JdbcException(e);
		}
		return connection;
	}
}
