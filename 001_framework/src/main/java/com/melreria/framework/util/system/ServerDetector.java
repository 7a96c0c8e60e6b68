/*
 * Detects WebSphere by trying Class.forName on its version class; each call repeats the lookup,
 * and a missing class gives false.
 */
package com.melreria.framework.util.system;

/**
 * 检测当前运行的应用服务器
 */
public class ServerDetector {

	public static final String WEBSPHERE_CLASS = "com.ibm.websphere.product.VersionInfo";

	/**
	 * 能加载WebSphere的类时为WebSphere
	 */
	public static boolean isWebSphere() {
		try {
			Class.forName(WEBSPHERE_CLASS);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
