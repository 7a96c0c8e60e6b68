/*
 * Plain holder for one attachment's metadata: id, file name, MIME type, length, path, hasData,
 * uploader, upload time and fileType. Each field has a matching getter and setter and no checks,
 * so any value, null included, is stored as given.
 */
package com.melreria.framework.attachment.domain;

import java.util.Date;

/**
 * 附件信息
 */
public class Attachment {

	private String attachmentId;

	private String fileName;

	private String mimeType;

	private long fileLength;

	/**
	 * 相对于上传根目录的文件路径
	 */
	private String filePath;

	/**
	 * Stored as an int with no range enforced by this class.
	 */
	private int hasData;

	private String uploader;

	/**
	 * The setter keeps the caller's Date object itself, so later changes to that object show
	 * through this getter.
	 */
	private Date uploadTime;

	private String fileType;

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getHasData() {
		return hasData;
	}

	public void setHasData(int hasData) {
		this.hasData = hasData;
	}

	public String getUploader() {
		return uploader;
	}

	public void setUploader(String uploader) {
		this.uploader = uploader;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
