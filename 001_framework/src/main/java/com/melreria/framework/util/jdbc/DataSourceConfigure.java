/*
 * Holds database settings read from /db/db.properties on the classpath and shares one instance
 * through getInstance. The locators read URL, user, password and driver from that instance. In
 * JdbcUtil, connType decides whether connections come from the pool. Setters change the shared
 * values for every later reader.
 */
package com.melreria.framework.util.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 数据源管理类
 */
public class DataSourceConfigure {
	/**
	 * JNDI连接名称
	 */
	private String DataSourceJndi;
	private String Url;
	private String User;
	private String Password;
	private String JdbcDriver;
	private String connType;
	
	
	public static DataSourceConfigure dsConfigure = null;
    private static Log logger = LogFactory.getFactory()
            .getInstance(DataSourceConfigure.class);
	
	public static DataSourceConfigure getInstance(){
		if(dsConfigure==null)
			dsConfigure = new DataSourceConfigure();
		
		return dsConfigure;
	}
	
	public DataSourceConfigure(){
		//读取数据库连接配置文件
		Properties p = new Properties();
		
		try (InputStream in = this.getClass().getResourceAsStream("/db/db.properties")) {
			p.load(in);
		} catch (IOException e) {
			logger.error("不能加载数据库配置资源",e);
			e.printStackTrace();			
		}
		
		// A key missing from the file leaves its field null. For connType, a null value means
		// JdbcUtil uses direct connections.
		DataSourceJndi = p.getProperty("jndi.name");
		Url = p.getProperty("jdbc.url");
	    User = p.getProperty("jdbc.username");
	    Password = p.getProperty("jdbc.password");
	    JdbcDriver = p.getProperty("jdbc.driverClassName");
	    connType = p.getProperty("jdbc.connectionType");
		
	}
	
	
	public String getJdbcDriver() {
		return JdbcDriver;
	}
	public void setJdbcDriver(String jdbcDriver) {
		JdbcDriver = jdbcDriver;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public String getUrl() {
		return Url;
	}
	/**
	 * A change applies to the next direct connection. An existing pool keeps its old URL until
	 * POOLConnectionLocator.reload builds a new one.
	 */
	public void setUrl(String url) {
		Url = url;
	}
	public String getUser() {
		return User;
	}
	public void setUser(String user) {
		User = user;
	}
	public String getDataSourceJndi() {
		return DataSourceJndi;
	}
	public void setDataSourceJndi(String dataSourceJndi) {
		DataSourceJndi = dataSourceJndi;
	}


	public String getConnType() {
		return connType;
	}


	public void setConnType(String connType) {
		this.connType = connType;
	}

}
