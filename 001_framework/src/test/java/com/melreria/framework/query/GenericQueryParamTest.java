/*
 * Pins down the SQL fragments GenericQueryParam renders: the leading spaces, the switch between
 * equality and IS when the value is null, and how and, or and not groups combine, plus
 * GenericQueryField's trimming.
 */
package com.melreria.framework.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melreria.framework.query.generic.GenericQueryField;
import com.melreria.framework.query.generic.GenericQueryParam;
import com.melreria.framework.query.generic.GenericQueryParam.Operator;

import org.junit.Test;

public class GenericQueryParamTest {

	@Test
	public void basicAndSqlForms() {
		GenericQueryParam p = new GenericQueryParam(" name ", Operator.LIKE, "abc");
		assertEquals("name", p.getName());
		// The name is trimmed, yet the rendered text starts with two spaces.
		assertEquals("  name like abc", p.toString());
		assertEquals("id in (1,2)", new GenericQueryParam("id in (1,2)").toString());
	}

	@Test
	public void nullValueTurnsEqualityIntoIs() {
		// A null value turns EQ into IS and NE into NIS, a non-null value turns IS back into EQ,
		// and other operators such as GT stay as given.
		assertEquals(Operator.IS, new GenericQueryParam("name", null).getOperator());
		GenericQueryParam ne = new GenericQueryParam("age", Operator.NE, null);
		assertEquals(Operator.NIS, ne.getOperator());
		assertEquals(" not age is null", ne.toString());
		assertEquals(Operator.EQ, new GenericQueryParam("name", Operator.IS, "x").getOperator());
		assertEquals(Operator.GT, new GenericQueryParam("age", Operator.GT, null).getOperator());
	}

	@Test
	public void andOrNotGrouping() {
		GenericQueryParam g = new GenericQueryParam();
		g.andParameter(new GenericQueryParam("a", 1));
		g.andParameter(new GenericQueryParam("b", 2));
		g.orParameter(new GenericQueryParam("c", 3));
		g.notParameter(new GenericQueryParam("d", 4));
		assertEquals(GenericQueryParam.QueryMode.ADVANCED, g.getMode());
		// The two and parameters share one bracket; or and not each open their own, and the not
		// group is joined with and.
		assertEquals(" (  a = 1 and   b = 2) or (  c = 3) and (not   d = 4)", g.toString());
	}

	@Test
	public void queryFieldTrimsAndBlankIsNull() {
		assertEquals("v", new GenericQueryField("n", "  v ").getValue());
		assertNull(new GenericQueryField("n", "   ").getValue());
		assertEquals(5, new GenericQueryField("n", 5).getValue());
	}
}
