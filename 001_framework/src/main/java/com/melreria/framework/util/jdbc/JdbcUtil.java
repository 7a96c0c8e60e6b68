/*
 * Keeps one connection per thread. The first getConnection on a thread opens it, from the pool
 * when connType is "pool" in any letter case and directly otherwise. Later calls return that same
 * connection until closeConnection closes it.
 */
package com.melreria.framework.util.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Jdbc工具类提供保存在ThreadLocal变量中当前线程所使用的Connection
 */
public class JdbcUtil{
	private static ThreadLocal<Connection> currentConnection = new ThreadLocal<Connection>();    
    
    public static Connection getConnection() throws SQLException{
    	Connection conn = currentConnection.get();
		if(conn==null){
			if("pool".equalsIgnoreCase(DataSourceConfigure.getInstance().getConnType())){
				conn = POOLConnectionLocator.getInstance().getJdbcConnection();
			}else{
				conn = JDBCConnectionLocator.getInstance().getJdbcConnection();
			}
    		currentConnection.set(conn);
		}
    	
        return conn;
    }
    
    /**
     * 释放connection
     * @throws SQLException 
     */
    public static void closeConnection() throws SQLException{
    	Connection conn = currentConnection.get();
    	if(conn!=null){
    		conn.close();
    		// Clearing the slot makes the next getConnection open a fresh connection instead of
    		// returning the closed one.
    		currentConnection.set(null);
    	}
    }

}
