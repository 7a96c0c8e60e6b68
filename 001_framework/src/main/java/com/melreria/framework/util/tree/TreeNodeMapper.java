/*
 * Callback contract that fills one freshly created tree node from one source object.
 */
package com.melreria.framework.util.tree;

public interface TreeNodeMapper<T> {

	void mapToNode( TreeNodeBean node, T sourceObj );

}
