/*
 * Mutable tree-node bean with plain getters and setters. A node can be linked to others both by
 * parentId and by its children list. Neither link is checked or kept in step with the other, so
 * setting one leaves the other unchanged.
 */
package com.melreria.framework.util.tree;

import java.util.List;

/**
 * 树节点
 */
public class TreeNodeBean {

	private String id;

	private String parentId;

	/**
	 * 是否有选择框
	 */
	private boolean checkbox;

	/**
	 * 是否被选中
	 */
	private boolean checked;

	/**
	 * Null until set; the list is stored and returned as the same reference.
	 */
	private List<TreeNodeBean> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<TreeNodeBean> getChildren() {
		return children;
	}

	public void setChildren(List<TreeNodeBean> children) {
		this.children = children;
	}
}
