/*
 * Checks how flat rows of {id, parentId, checkbox} become tree nodes. Each row passes through
 * MAPPER into a TreeNodeBean. The static conversion nests nodes under their parents and marks the
 * selected ids as checked, while the dynamic conversion leaves the nodes flat.
 */
package com.melreria.framework.util.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class TreeNodesConvertorTest {

	/** 数据为{id, parentId, 是否有选择框} */
	private static final TreeNodeMapper<String[]> MAPPER = new TreeNodeMapper<String[]>() {
		public void mapToNode(TreeNodeBean node, String[] source) {
			node.setId(source[0]);
			node.setParentId(source[1]);
			node.setCheckbox(Boolean.parseBoolean(source[2]));
		}
	};

	/**
	 * Row 5 names parent 9, which is not in the data, so the static tree keeps it as a second root
	 * after 1.
	 */
	private static final List<String[]> DATA = Arrays.asList(new String[] { "1", null, "true" },
			new String[] { "2", "1", "true" }, new String[] { "3", "2", "false" }, new String[] { "4", "1", "true" },
			new String[] { "5", "9", "true" });

	@Test
	public void staticConvertNestsAndChecks() {
		List<TreeNodeBean> tree = TreeNodesConvertor.doStaticConvert(DATA, new HashSet<String>(Arrays.asList("2", "3")),
				MAPPER);
		assertEquals(2, tree.size());
		TreeNodeBean root = tree.get(0);
		assertEquals("5", tree.get(1).getId());
		assertFalse(root.isChecked());
		assertEquals(2, root.getChildren().size());
		TreeNodeBean two = root.getChildren().get(0);
		assertTrue(two.isChecked());
		assertEquals("3", two.getChildren().get(0).getId());
		// Id 3 is in the checked set, but its row has checkbox false, so it stays unchecked.
		assertFalse(two.getChildren().get(0).isChecked());
		// Node 4 has no children, and the test expects a null child list for it rather than an
		// empty one.
		assertNull(root.getChildren().get(1).getChildren());
		assertEquals(2, TreeNodesConvertor.doStaticConvert(DATA, MAPPER).size());
	}

	@Test
	public void dynaConvertStaysFlat() {
		List<TreeNodeBean> nodes = TreeNodesConvertor.doDynaConvert(DATA, MAPPER);
		assertEquals(5, nodes.size());
		assertNull(nodes.get(0).getChildren());
		assertTrue(TreeNodesConvertor.doDynaConvert(new ArrayList<String[]>(), MAPPER).isEmpty());
	}
}
