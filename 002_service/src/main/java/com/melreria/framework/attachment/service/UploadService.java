package com.melreria.framework.attachment.service;

import com.melreria.framework.attachment.domain.Attachment;
import com.melreria.framework.query.generic.IGenericPage;

import java.io.File;
import java.util.List;

/**
 * Stored paths are relative to the root directory passed in, so delete calls need the same root
 * that was used for uploadFile.
 */
public interface UploadService {
	/**
	 * 根据Id查找附件
	 * @param id id
	 * @return
	 */
	public Attachment getById(String id);
	
	/**
	 * 分页获取附件信息
	 * @param attachment
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @param orderType
	 * @return
	 */
	IGenericPage<Attachment> findPageBy(Attachment attachment,int pageNo,
	 		int pageSize,String orderBy,String orderType);
	
	public Integer getCountBy(Attachment attachment);
	
	/**
	 * 删除附件
	 * @param id
	 * @return
	 */
	public Integer deleteById(String id,String rootDir);
	
	/**
	 * 批量删除
	 * @param ids
	 * @return
	 */
	public Integer deleteByIds(String[] ids,String rootDir);
	
	/**
	 * 把新保存的附件关联到FORM
	 * @param formId
	 * @param attachmentIds
	 */
	public boolean relationForm(String formId, String[] attachmentIds);
	
	/**
	 * 上传附件并保存数据库
	 * @param file
	 * @param fileFileName
	 * @param fileContentType
	 * @param attachmentType
	 * @return 
	 */
	public String uploadFile(File file,String fileFileName,String fileContentType,
			String attachmentType,String root,String uploader);
	
	/**
	 * 附件查询
	 * @param formId
	 * @param attachmentType
	 * @return
	 */
	List<Attachment> findBy(String formId, String attachmentType);
	
	/**
	 * 根据配置文件获取系统上传文件根目录
	 * @return
	 */
	public String getSysUploadPath(String rootPath);
}
