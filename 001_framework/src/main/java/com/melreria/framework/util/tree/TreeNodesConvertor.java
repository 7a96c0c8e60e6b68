/*
 * Turns a list of arbitrary objects into TreeNodeBean nodes through a caller-supplied mapper, as
 * either a flat list or a nested tree. Every public method first runs convertToNodeList, which
 * creates one node per element in input order and can mark checkbox nodes as checked. The
 * doStaticConvert variants then pass that flat list to mapListToTree, which links nodes to their
 * parents by id. Empty or null input gives an empty list, never null.
 */
package com.melreria.framework.util.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class TreeNodesConvertor {

	/**
	 * Returns the mapped nodes flat, one per element in input order, with no parent linking and no
	 * checked state applied.
	 */
	public final static <T> List<TreeNodeBean> doDynaConvert(final List<T> dataList, final TreeNodeMapper<T> mapper) {

		List<TreeNodeBean> nodeList = null;

		if ( CollectionUtils.isNotEmpty(dataList) ) {

			int size = dataList.size();
			nodeList = new ArrayList<TreeNodeBean>( size );
			convertToNodeList(dataList, null, mapper, nodeList);
		} else {

			nodeList = new ArrayList<TreeNodeBean>(0);
		}

		return nodeList;
	}

	/**
	 * Builds a nested tree with no checked state applied, because checkedIds is passed on as null.
	 */
	public final static <T> List<TreeNodeBean> doStaticConvert(final List<T> dataList, final TreeNodeMapper<T> mapper) {

		List<TreeNodeBean> tree = null;

		if ( CollectionUtils.isNotEmpty(dataList) ) {

			int size = dataList.size();
			List<TreeNodeBean> nodeList = null;
			nodeList = new ArrayList<TreeNodeBean>(size);
			convertToNodeList(dataList, null, mapper, nodeList);

			tree = mapListToTree(nodeList);
		} else {

			tree = new ArrayList<TreeNodeBean>(0);
		}

		return tree;
	}

	/***
	 * 带选择状态的转换
	 * 
	 * @param dataList 需要转换的来源
	 * @param checkedIds 带选择框的默认的被选中的ids
	 * @param mapper 转换函数
	 */
	public final static <T> List<TreeNodeBean> doStaticConvert(final List<T> dataList, final Set<String> checkedIds, final TreeNodeMapper<T> mapper) {

		List<TreeNodeBean> tree = null;

		if ( CollectionUtils.isNotEmpty(dataList) ) {

			int size = dataList.size();
			List<TreeNodeBean> nodeList = null;
			nodeList = new ArrayList<TreeNodeBean>(size);
			convertToNodeList(dataList, checkedIds, mapper, nodeList);

			tree = mapListToTree(nodeList);
		} else {

			tree = new ArrayList<TreeNodeBean>(0);
		}

		return tree;
	}

	/**
	 * Appends one new node per element to nodeList. A node is marked checked only when checkedIds
	 * is non-null, the mapper made it a checkbox, and its id is in the set. Nodes outside the set
	 * keep whatever checked value the mapper gave them.
	 */
	private final static <T> void convertToNodeList(final List<T> dataList, final Set<String> checkedIds, final TreeNodeMapper<T> mapper, final List<TreeNodeBean> nodeList) {

		TreeNodeBean node = null;

		for ( T bean : dataList ) {

			node = new TreeNodeBean();
			mapper.mapToNode(node, bean);

			if ( checkedIds != null && node.isCheckbox() ) {
				// 有选择框
				if ( checkedIds.contains(node.getId()) ) {
					// 为被选中状态
					node.setChecked( true );
				}
			}

			nodeList.add( node );
		}
	}

	/**
	 * A node whose parentId is null or matches no id in the list becomes a root; any other node is
	 * appended to its parent's children, which are created on first use. All ids are indexed
	 * before linking, so a child may come before its parent in the input. Example: A(id 1), B(id
	 * 2, parent 1) and C(id 3, parent 9) give roots A and C, with B under A.
	 */
	private final static List<TreeNodeBean> mapListToTree(final List<TreeNodeBean> originNodes) {

		List<TreeNodeBean> tree = new LinkedList<TreeNodeBean>();

		HashMap<String, TreeNodeBean> nodeMap = getNodeMap( originNodes );

		for ( TreeNodeBean node : originNodes ) {

			String parentId = node.getParentId();

			if ( parentId != null && nodeMap.containsKey( parentId ) ) {

				TreeNodeBean parent = nodeMap.get( parentId );
				List<TreeNodeBean> oldChildren = ( parent.getChildren());
				List<TreeNodeBean> children = null;

				if ( oldChildren == null ) {

					children = new LinkedList<TreeNodeBean>();
					parent.setChildren( children );
				} else {

					children = oldChildren;
				}

				children.add( node );
			} else {

				tree.add( node );
			}
		}

		return tree;
	}

	/**
	 * Indexes nodes by id. If ids are duplicated the later node wins, so children of that id
	 * attach only to it, while the earlier node is still placed as a root or child on its own.
	 */
	private final static HashMap<String, TreeNodeBean> getNodeMap(final List<TreeNodeBean> nodeList) {

		HashMap<String, TreeNodeBean> nodeMap = null;

		if ( CollectionUtils.isNotEmpty(nodeList) ) {

			int size = nodeList.size();
			nodeMap = new HashMap<String, TreeNodeBean>(size);

			for ( TreeNodeBean node: nodeList ) {

				nodeMap.put( node.getId(), node );
			}
		} else {

			nodeMap = new HashMap<String, TreeNodeBean>(0);
		}

		return nodeMap;
	}

}
