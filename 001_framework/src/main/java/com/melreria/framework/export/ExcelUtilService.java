package com.melreria.framework.export;

import java.io.File;
import java.io.OutputStream;
import java.util.Collection;

/**
 * T is the row type for both export and import. Export writes to the caller's stream; import reads
 * from a file.
 */
public interface ExcelUtilService<T> {
    // ===========================================export
    /** exportExcel，导出Excel。
     * @param title
     * @param datas
     * @param os
     */
    void exportExcel(String title, Collection<T> datas, OutputStream os);

    // ===========================================import
    /** importExcel，导入Excel。
     * @param file
     * @param fieldName
     */
    Collection<T> importExcel(File file, String ... fieldName);

    void initclsaa(Class<T> cls);
}
