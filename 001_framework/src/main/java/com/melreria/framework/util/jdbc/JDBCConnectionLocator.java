/*
 * Hands out database connections either from a JNDI DataSource or straight from DriverManager,
 * using the settings in DataSourceConfigure. One shared locator is created lazily, and its
 * constructor opens the InitialContext that getJndiConnection uses. getJdbcConnection serves
 * JdbcUtil and getLogJdbcConnection serves JDBCExtAppender. Both open a new connection on every
 * call and leave closing it to the caller.
 */
package com.melreria.framework.util.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * <p/>
 * 数据库连接定位器，支持JNDI连接和直连数据库
 */
public class JDBCConnectionLocator {

	/**
	 * Stays null if creating the InitialContext failed. The JNDI lookup then throws, and that
	 * failure is reported as an SQLException.
	 */
	private static InitialContext context = null;
	
	private static JDBCConnectionLocator locator = null;
	
	/**
	 * Looked up once and then reused, so a later change to the JNDI name in DataSourceConfigure is
	 * not picked up.
	 */
	private static DataSource ds = null;
	
	/**
	 * 私有构造函数，初始化JNDI环境
	 *
	 */
	private JDBCConnectionLocator(){
		initContext();
	}
	
	/**
	 * 初始化JNDI环境
	 *
	 */
	private static void initContext(){
		try {
			context = new InitialContext();
		}
		catch (Exception e) {
			System.out.println("ConnectionLocator initContext 初始化错误！");
			e.printStackTrace();
		}
	}
	

	/**
	 * 获取JNDI数据库连接
	 * @return Connection
	 * @throws SQLException 取不到连接时
	 */
	public Connection getJndiConnection() throws SQLException{
		Connection conn = null;
		try{
	    	String jndiName = DataSourceConfigure.getInstance().getDataSourceJndi();
	    	if(ds==null){
	    		ds = (DataSource) context.lookup(jndiName);
	    	}
	    	conn = ds.getConnection();
	    	
		}catch(Exception e){
			System.out.println("JNDI连接异常："+e.toString());
			e.printStackTrace();
			// Every failure, whether in the lookup or in getConnection, is wrapped so callers only
			// ever see SQLException.
			throw new SQLException(e);
		}
		return conn;
	}
	
	
	/**
	 * 获取直接数据库连接
	 * @return Connection
	 * @throws SQLException 取不到连接时
	 */
	public Connection getJdbcConnection() throws SQLException{
		Connection conn = null; 
		String url="";
		String user="";
		String pass="";
	
		try{
			long times = System.currentTimeMillis();
			
			String JdbcDriver = DataSourceConfigure.getInstance().getJdbcDriver();
			url = DataSourceConfigure.getInstance().getUrl();
			user = DataSourceConfigure.getInstance().getUser();
			pass = DataSourceConfigure.getInstance().getPassword();

	    	// Loading the driver class runs its static initializer, which registers the driver
	    	// with DriverManager before getConnection below.
	    	Class.forName(JdbcDriver).newInstance();
	    	conn = DriverManager.getConnection(url,user, pass);


	    	System.out.println("成功获取数据库联接,时间为："+System.currentTimeMillis());
	    	
	    	System.out.println("数据库获取联接共用时间为："+(System.currentTimeMillis()-times)+"毫秒");
		}catch(Exception e){
			System.out.println("普通Jdbc连接异常："+e.toString());
			// Only the URL and username are printed; the password stays out of the output.
			System.out.println("url:"+url+";username:"+user);
			e.printStackTrace();
			throw new SQLException(e);
		}

		return conn;
	}
	
	
	public Connection getLogJdbcConnection( ) throws SQLException{
		Connection conn = null; 
		String jdbcDriver = "";
		String url="";
		String user="";
		String pass="";
	
		try{
			long times = System.currentTimeMillis();
			System.out.println("开始获取日志数据库连接,时间为："+times);
			jdbcDriver = DataSourceConfigure.getInstance().getJdbcDriver();
			url = DataSourceConfigure.getInstance().getUrl();
			user = DataSourceConfigure.getInstance().getUser();
			pass = DataSourceConfigure.getInstance().getPassword();

	    	// Same steps as getJdbcConnection with separate log text. Log writes therefore get
	    	// their own connection, apart from the thread-bound one in JdbcUtil.
	    	Class.forName(jdbcDriver).newInstance();
	    	conn = DriverManager.getConnection(url,user, pass);
	    	System.out.println("成功获取数据库日志连接共用时间为："+(System.currentTimeMillis()-times)+"毫秒");
		}catch(Exception e){
			System.out.println("普通Jdbc日志连接异常："+e.toString());
			System.out.println("url:"+url+";username:"+user);
			e.printStackTrace();
			throw new SQLException(e);
		}

		return conn;
	}
	
	
	
	
	/**
	 * 初始化获取实例
	 *
	 */
	private static void init(){
		locator = new JDBCConnectionLocator();
	}
	
	/**
	 * 获取JDBCConnectionLocator实例
	 */
	public static JDBCConnectionLocator getInstance(){
		if(locator==null){
			init();
		}
		
		return locator;
	}
}
