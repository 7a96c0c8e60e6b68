/*
 * Exports Product beans to an .xls sheet through ExcelUtilServiceImpl and reads them back,
 * checking header text, column order, precision of double, long and Date values, null handling,
 * and header-only output for an empty collection. Each test calls initclsaa with the bean class
 * before it exports or imports.
 */
package com.melreria.framework.export;

import static org.junit.Assert.assertEquals;

import com.melreria.framework.export.impl.ExcelUtilServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelUtilServiceTest {

	/**
	 * Only the four annotated fields become columns, in declaration order, so note is skipped and
	 * the date header lands at column index 2.
	 */
	public static class Product {
		@ExcelAnnotation(exportName = "名称")
		private String name;
		@ExcelAnnotation(exportName = "价格")
		private double price;
		private String note = "not exported";
		@ExcelAnnotation(exportName = "上架日期")
		private Date onSale;
		@ExcelAnnotation(exportName = "编号")
		private long serial;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public double getPrice() { return price; }
		public void setPrice(double price) { this.price = price; }
		public String getNote() { return note; }
		public void setNote(String note) { this.note = note; }
		public Date getOnSale() { return onSale; }
		public void setOnSale(Date onSale) { this.onSale = onSale; }
		public long getSerial() { return serial; }
		public void setSerial(long serial) { this.serial = serial; }
	}

	private static Product product(String name, double price, Date onSale) {
		Product p = new Product();
		p.setName(name);
		p.setPrice(price);
		p.setOnSale(onSale);
		return p;
	}

	/**
	 * The temp file is deleted on exit, and the stream is closed before the file is read back.
	 */
	private static File export(ExcelUtilService<Product> service, List<Product> items) throws Exception {
		File file = File.createTempFile("products", ".xls");
		file.deleteOnExit();
		OutputStream os = new FileOutputStream(file);
		service.exportExcel("商品", items, os);
		os.close();
		return file;
	}

	@Test
	public void exportThenImport() throws Exception {
		ExcelUtilService<Product> service = new ExcelUtilServiceImpl<Product>();
		service.initclsaa(Product.class);
		// Months are zero-based, so 4 is May; the seconds must survive the round trip.
		Date day = new GregorianCalendar(2024, 4, 6, 7, 8, 9).getTime();
		Product apple = product("苹果", 1234.56789012, day);
		// A value above the int range checks that long cells keep every digit.
		apple.setSerial(1700000000123L);
		File file = export(service, Arrays.asList(apple, product("Pear", 12, null)));

		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(file)).getSheet("商品");
		assertEquals("上架日期", sheet.getRow(0).getCell(2).getStringCellValue());
		// Property names are given in column order, and the header row does not come back as a
		// bean.
		List<Product> back = new ArrayList<Product>(service.importExcel(file, "name", "price", "onSale", "serial"));
		assertEquals(2, back.size());
		assertEquals("苹果", back.get(0).getName());
		assertEquals(1234.56789012, back.get(0).getPrice(), 0);
		assertEquals(day, back.get(0).getOnSale());
		assertEquals(1700000000123L, back.get(0).getSerial());
		assertEquals("Pear", back.get(1).getName());
		assertEquals(12, back.get(1).getPrice(), 0);
		// A null date comes back as null.
		assertEquals(null, back.get(1).getOnSale());
	}

	@Test
	public void emptyCollectionExportsHeaderOnly() throws Exception {
		ExcelUtilService<Product> service = new ExcelUtilServiceImpl<Product>();
		service.initclsaa(Product.class);
		File file = export(service, new ArrayList<Product>());
		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(file)).getSheetAt(0);
		// getLastRowNum 0 means only the header row exists, and getLastCellNum is one past the
		// last cell index, so 4 means four header cells.
		assertEquals(0, sheet.getLastRowNum());
		assertEquals(4, sheet.getRow(0).getLastCellNum());
		assertEquals("名称", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals(0, service.importExcel(file, "name").size());
	}
}
