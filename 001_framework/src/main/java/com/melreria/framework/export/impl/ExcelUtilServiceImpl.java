/*
 * Exports beans to .xls sheets and imports them back with Apache POI. Export writes a header row
 * from each @ExcelAnnotation field of cls, then one row per bean read through its getters. Import
 * reads the first sheet from row 1 and builds one new cls instance per row, mapping columns to
 * fieldName by position and converting text with Commons BeanUtils. Dates use DATE_PATTERN both
 * ways. initclsaa must set cls first, and any failure is rethrown as BaseServiceException.
 */
package com.melreria.framework.export.impl;

import com.melreria.framework.exception.BaseServiceException;
import com.melreria.framework.export.ExcelAnnotation;
import com.melreria.framework.export.ExcelUtilService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

/**
 * ExcelUtilService的HSSF(.xls)实现：按@ExcelAnnotation标注的属性导出，按指定属性名导入。
 */
public class ExcelUtilServiceImpl<T> implements ExcelUtilService<T> {

	/** 日期属性在Excel中的文本格式 */
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 导出导入的对象类型 */
	private Class<T> cls;

	public void initclsaa(Class<T> cls) {
		this.cls = cls;
	}

	public void exportExcel(String title, Collection<T> datas, OutputStream os) {
		try {
			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet sheet = workbook.createSheet(title);
			List<Field> fields = new ArrayList<Field>();
			HSSFRow header = sheet.createRow(0);
			// Only annotated fields count, in the order getDeclaredFields returns them, and each
			// header cell index equals the field's index in fields, which the data loop relies on.
			for (Field field : cls.getDeclaredFields()) {
				ExcelAnnotation annotation = field.getAnnotation(ExcelAnnotation.class);
				if (annotation != null) {
					header.createCell(fields.size()).setCellValue(annotation.exportName());
					fields.add(field);
				}
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
			int rowIndex = 1;
			for (T data : datas) {
				HSSFRow row = sheet.createRow(rowIndex++);
				for (int i = 0; i < fields.size(); i++) {
					// Reads the bean property named after the field, so each annotated field needs
					// a matching getter.
					Object value = PropertyUtils.getProperty(data, fields.get(i).getName());
					// Numbers become numeric cells, dates become DATE_PATTERN text and other
					// values their toString; a null value leaves the cell uncreated.
					if (value instanceof Number) {
						row.createCell(i).setCellValue(((Number) value).doubleValue());
					} else if (value instanceof Date) {
						row.createCell(i).setCellValue(dateFormat.format((Date) value));
					} else if (value != null) {
						row.createCell(i).setCellValue(value.toString());
					}
				}
			}
			workbook.write(os);
			workbook.close();
		} catch (Exception e) {
			throw new BaseServiceException("导出Excel失败：" + e.getMessage(), e);
		}
	}

	/**
	 * Column i of each row goes to property fieldName[i]; columns past the end of fieldName are
	 * ignored.
	 */
	public Collection<T> importExcel(File file, String... fieldName) {
		ConvertUtilsBean convertUtils = new ConvertUtilsBean();
		// With a null default, a date text that fails to parse converts to null; the pattern
		// matches the text that export writes.
		DateConverter dateConverter = new DateConverter(null);
		dateConverter.setPattern(DATE_PATTERN);
		convertUtils.register(dateConverter, Date.class);
		DataFormatter formatter = new DataFormatter();
		List<T> result = new ArrayList<T>();
		try {
			InputStream is = new FileInputStream(file);
			try {
				HSSFSheet sheet = new HSSFWorkbook(is).getSheetAt(0);
				// 第一行为标题行
				for (int r = 1; r <= sheet.getLastRowNum(); r++) {
					Row row = sheet.getRow(r);
					// Rows POI never created are skipped and produce no item.
					if (row == null) {
						continue;
					}
					// Needs a public no-argument constructor on cls.
					T item = cls.newInstance();
					for (int i = 0; i < fieldName.length; i++) {
						Cell cell = row.getCell(i);
						// 数值单元格按其数值取不带指数的文本，其余单元格取显示文本
						String text;
						if (cell == null) {
							text = "";
						} else if (cell.getCellType() == CellType.NUMERIC) {
							// Avoids exponent or trailing-zero text: 12.0 gives "12" and 1.5E7
							// gives "15000000".
							text = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
						} else {
							text = formatter.formatCellValue(cell);
						}
						// An empty cell leaves the property at the value the new instance already
						// has.
						if (text.length() > 0) {
							Class<?> type = PropertyUtils.getPropertyType(item, fieldName[i]);
							PropertyUtils.setProperty(item, fieldName[i], convertUtils.convert(text, type));
						}
					}
					result.add(item);
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			throw new BaseServiceException("导入Excel失败：" + e.getMessage(), e);
		}
		return result;
	}
}
