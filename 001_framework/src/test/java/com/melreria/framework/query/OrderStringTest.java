/*
 * Pins down the ORDER BY text that QueryUtil and GenericQueryOjbectUtil build from a projection's
 * order properties, descending flags and aliases, plus entity-class validation and the
 * CollectionTool helpers. The expected strings keep the two spaces before each direction and the
 * trailing space.
 */
package com.melreria.framework.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.query.generic.GenericProjections;
import com.melreria.framework.query.generic.GenericQueryObjectBase;
import com.melreria.framework.query.generic.GenericQueryOjbectUtil;
import com.melreria.framework.query.utils.CollectionTool;
import com.melreria.framework.query.utils.QueryUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class OrderStringTest {

	/**
	 * Always orders by name then age; desc and alias may be null to test the defaults.
	 */
	private static void setOrder(GenericProjections p, boolean[] desc, String[] alias) {
		p.setOrderProperty(new String[] { "name", "age" });
		p.setDescFlag(desc);
		p.setProperty(alias);
	}

	@Test
	public void queryUtilOrderBy() {
		QueryObjectBase qo = new QueryObjectBase();
		assertEquals("", QueryUtil.getOrderString(qo));
		Projections p = new Projections();
		qo.setProjections(p);
		setOrder(p, null, null);
		// With no flags, every column sorts ascending.
		assertEquals(" order by name  asc ,age  asc ", QueryUtil.getOrderString(qo));
		setOrder(p, new boolean[] { false, true }, new String[] { "u", "v" });
		assertEquals(" order by name  asc ,age  desc ", QueryUtil.getOrderString(qo));
		assertEquals(" order by u.name  asc ,v.age  desc ", QueryUtil.getOrderStringByAlias(qo));
		setOrder(p, new boolean[] { true }, new String[] { "u", "v" });
		// A single flag for two properties is not applied, so both columns fall back to ascending
		// even though the flag is true.
		assertEquals(" order by u.name  asc ,v.age  asc ", QueryUtil.getOrderStringByAlias(qo));
		setOrder(p, new boolean[] { false, true }, null);
		// Without aliases, the alias form gives the same text as the plain form.
		assertEquals(" order by name  asc ,age  desc ", QueryUtil.getOrderStringByAlias(qo));

		qo.setProjections(QueryUtil.getDefaultOrderProj("id", "desc"));
		assertEquals(" order by id  desc ", QueryUtil.getOrderString(qo));
		assertFalse(QueryUtil.validQueryObject(null));
		// A query object is valid only once it has an entity class, and null is invalid.
		assertFalse(QueryUtil.validQueryObject(qo));
		qo.setEntityClass(String.class);
		assertTrue(QueryUtil.validQueryObject(qo));
	}

	@Test
	public void genericUtilOrderBy() {
		GenericQueryObjectBase qo = new GenericQueryObjectBase();
		GenericProjections p = new GenericProjections();
		qo.setProjections(p);
		assertEquals("", GenericQueryOjbectUtil.getOrderString(qo));
		setOrder(p, new boolean[] { true, false }, new String[] { "u", "v" });
		assertEquals(" order by name  desc ,age  asc ", GenericQueryOjbectUtil.getOrderString(qo));
		assertEquals(" order by u.name  desc ,v.age  asc ", GenericQueryOjbectUtil.getOrderStringByAlias(qo));

		qo.setProjections(GenericQueryOjbectUtil.getDefaultOrderProj("id", "asc"));
		assertEquals(" order by id  asc ", GenericQueryOjbectUtil.getOrderString(qo));
		assertFalse(GenericQueryOjbectUtil.validQueryObject(qo));
		qo.setEntityClass(String.class);
		assertTrue(GenericQueryOjbectUtil.validQueryObject(qo));
	}

	@Test
	public void collectionTool() {
		// The first element is read as an int, and an empty collection gives 0.
		assertEquals(7, CollectionTool.getIntFromCollection(Arrays.asList(7L, 8L)));
		assertEquals(0, CollectionTool.getIntFromCollection(new ArrayList<Object>()));
		assertNull(CollectionTool.findSingleObject(null));
		assertArrayEquals(new String[] { "a", "b" }, CollectionTool.listToArray(Arrays.asList("a", "b")));
		// An empty list gives null rather than an empty array.
		assertNull(CollectionTool.listToArray(new ArrayList<Object>()));
	}
}
