/*
 * Stores uploaded files on disk next to database records, leaving record lookup, paging, counting,
 * record-only deletion, form linking and saving to subclasses. An upload first saves an Attachment
 * record with a generated id and a date-named directory, then copies the source file to
 * root/dir/id. Deletion looks up each record, deletes it through the subclass, and removes the
 * file under the given root only when that reports deleted rows. getSysUploadPath resolves the
 * configured upload.dir against a caller-given root unless it is already absolute for the current
 * OS.
 */
package com.melreria.framework.attachment.service.impl;

import com.melreria.framework.attachment.AttachmentException;
import com.melreria.framework.attachment.domain.Attachment;
import com.melreria.framework.attachment.service.UploadService;
import com.melreria.framework.query.generic.IGenericPage;
import com.melreria.framework.util.GeneratorKey;
import com.melreria.framework.util.date.DateFormatUtils;
import com.melreria.framework.util.io.file.FileUtil;
import com.melreria.framework.util.properties.PropertiesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class UploadServiceBaseImpl implements UploadService {

	private static Log logger = LogFactory.getFactory().getInstance(UploadServiceBaseImpl.class);
	
	public abstract Attachment getById(String id);
	
	public abstract IGenericPage<Attachment> findPageBy(Attachment attachment,int pageNo, int pageSize,String orderBy,String orderType);

	public abstract Integer getCountBy(Attachment attachment);
	
	/**
	 * Deletes only the record; deleteByIds needs it to return a positive count before it touches
	 * the disk.
	 */
	public abstract Integer deleteById(String id);

	public abstract boolean relationForm(String formId, String[] attachmentIds);

	public abstract List<Attachment> findBy(String formId,String formType);
	
	protected abstract void save(Attachment attachment);
	
	/**
	 * Wraps the id in a one-element array so single and batch deletion share one path, giving 0 or
	 * 1.
	 */
	public Integer deleteById(String id, String rootDir){
		String[] ids = new String[1];
		ids[0] = id;
		
		Integer result = deleteByIds(ids,rootDir);
		return result;
	}
	
	/**
	 * Counts ids whose record was found and deleted; ids with no record are skipped. A null array
	 * throws at the loop.
	 */
	public Integer deleteByIds(String[] ids, String rootDir){
		Integer deleteResult = 0;
		for(String id:ids){
			String filePath = "";
			Attachment attachment = this.getById(id);
			
			if(attachment!=null){
				// The stored path is D + separator + ID, so root R gives R/D/ID, the same place
				// uploadFile wrote the file.
				filePath = rootDir+File.separatorChar+attachment.getFilePath();
				
				Integer intDelete = this.deleteById(id);
				if(intDelete>0){
					FileUtil.delete(filePath);
					// The count reflects deleted records, not the outcome of the file deletion.
					deleteResult++;
				}
			}
		}
		return deleteResult;
	}
	
	public String uploadFile(File file,String fileFileName,
			String fileContentType,String attachmentType,String root,String uploader){
		String id = "";
		
		// A null file returns "" and saves nothing.
		if(file!=null){
			//先根据当前日期生成目录，记录与文件用同一日期
			String dir = DateFormatUtils.dateToStr(new Date());
			// The same dir string goes into the record's stored path and the write target, so
			// later deletion finds the file.
			id = this.saveAttachment(file, fileFileName, 
					fileContentType, attachmentType, uploader, dir);
			
			//没有获取到ID，说明保存文件记录失败
			if(id!=null&&id.length()>0){
				File rootDir = new File(root);
				//判断根目录是否存在，若不存在，则建立根目录
				if(!rootDir.exists()){
					// mkdir creates only the last directory level, so the parent of root must
					// already exist.
					rootDir.mkdir();
				}
				//保存文件
				boolean uploadResult = this.writeFile(file,id,root+File.separatorChar+dir);
				if(!uploadResult){
					throw new AttachmentException("保存文件失败");
				}
			}
		}
		return id;
	}
	
	/**
	 * 保存附件记录，返回ID
	 * @param file
	 * @param fileFileName
	 * @param fileContentType
	 * @param attachmentType
	 * @param uploader
	 * @param currentDate 存放文件的日期目录
	 * @return
	 */
	private String saveAttachment(File file, String fileFileName, String fileContentType,
			String attachmentType, String uploader, String currentDate) {
		Attachment attachment = new Attachment();
		//生成唯一的ID
		String id = GeneratorKey.genaraId();
		attachment.setAttachmentId(id);
		
		attachment.setFileName(fileFileName);
		attachment.setMimeType(fileContentType);
		attachment.setFileLength(file.length());
		
		// Kept relative to the root, so the root can be supplied again at delete time.
		attachment.setFilePath(currentDate+File.separatorChar+id);
		attachment.setHasData(0);
		attachment.setUploader(uploader);
		attachment.setUploadTime(new Date());
		attachment.setFileType(attachmentType);
		
		//保存附件信息
		save(attachment);
		return id;
	}
	
	private boolean writeFile(File file,String fileName,String dir){
		InputStream is=null;
	    OutputStream os=null;
	    
	    try {
	    	//判断子目录是否存在
	    	File dirFile = new File(dir);
	    	if(!dirFile.exists()){
	    		dirFile.mkdir();
	    	}
	    	
	        is=new FileInputStream(file);
	        os=new FileOutputStream(dir+File.separatorChar+fileName);
	        byte[] buffer=new byte[8192];
	        int count=0;
	        // read returns -1 at end of stream, which ends the loop.
	        while((count=is.read(buffer))>0){
	            os.write(buffer,0,count);
	        }
	        return true;
	        
	    }catch(IOException e){
	    	logger.error("写文件 "+fileName+" 错误!",e);
	    	return false;
	    }finally{
	        if(os!=null)
	            try {
	            	os.close();
	            }catch(IOException e){
	            	logger.error("关闭 "+fileName+" 错误!",e);
	            	
	            }
	            // The input is closed even when closing the output failed, since each close has
	            // its own catch.
	            if(is!=null)
	                try{
	                    is.close();
	                }catch(IOException e){
	                	logger.error("关闭 "+fileName+" 错误!",e);
	                }
	    }
	}

	public String getSysUploadPath(String rootPath) {
		String realPath = "";
		//获取配置文件上传路径参数
		Properties config = PropertiesUtil.loadFromClassPathResource("/config/applicationGlobal.properties");
		String rootDir = config.getProperty("upload.dir");
        // A missing upload.dir is logged and gives "".
        if(rootDir==null){
        	logger.error("上传路径参数没有配置，请修改配置文件!");
        	return "";
        }
        Properties props = System.getProperties();
        String osName = props.getProperty("os.name");
        if(osName!=null&&osName.startsWith("Windows")){
        	// On Windows a value such as "D:/up" is used as it is. A relative value is appended to
        	// rootPath with no separator added, so one of the two strings must supply it.
        	if(rootDir.length()>1&&rootDir.charAt(1)==':'){
        		realPath = rootDir;
        	}else{
        		realPath = rootPath + rootDir;
        	}
        }else{
        	// Elsewhere only a leading "/" marks the value as absolute.
        	if(rootDir.startsWith("/")){
        		realPath = rootDir;
        	}else{
        		realPath = rootPath + rootDir;
        	}
        }
        
        return realPath;
	}
}
