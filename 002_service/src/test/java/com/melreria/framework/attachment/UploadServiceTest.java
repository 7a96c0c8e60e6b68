/*
 * Tests the upload service base class through a subclass that keeps records in an in-memory map.
 * uploadThenDelete copies a temporary file under an upload root, checks the saved Attachment
 * fields and bytes, then deletes by id. uploadPath and sysUploadPath check how the upload
 * directory is read from a properties file on the classpath.
 */
package com.melreria.framework.attachment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.melreria.framework.attachment.domain.Attachment;
import com.melreria.framework.attachment.service.impl.UploadServiceBaseImpl;
import com.melreria.framework.query.generic.IGenericPage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 以内存Map代替调用方的持久化 */
	static class MemoryUploadService extends UploadServiceBaseImpl {
		/**
		 * Keyed by attachment id; save, getById and deleteById all go through it, so it holds the
		 * whole persisted state.
		 */
		Map<String, Attachment> store = new HashMap<String, Attachment>();

		public Attachment getById(String id) { return store.get(id); }
		/**
		 * Gives 1 for a removed entry and 0 for an unknown id.
		 */
		public Integer deleteById(String id) { return store.remove(id) == null ? 0 : 1; }
		protected void save(Attachment attachment) { store.put(attachment.getAttachmentId(), attachment); }
		public Integer getCountBy(Attachment attachment) { return store.size(); }
		/**
		 * These queries throw because the tests here never call them.
		 */
		public IGenericPage<Attachment> findPageBy(Attachment a, int no, int size, String by, String type) { throw new UnsupportedOperationException(); }
		public boolean relationForm(String formId, String[] attachmentIds) { throw new UnsupportedOperationException(); }
		public List<Attachment> findBy(String formId, String formType) { throw new UnsupportedOperationException(); }
	}

	@Test
	public void uploadThenDelete() throws Exception {
		byte[] content = "附件内容 attachment".getBytes("UTF-8");
		File source = tmp.newFile("report.txt");
		FileOutputStream out = new FileOutputStream(source);
		out.write(content);
		out.close();
		// The upload root lies under the temporary folder and is not created here; the test reads
		// the stored file back from it.
		String root = new File(tmp.getRoot(), "upload").getPath();

		MemoryUploadService service = new MemoryUploadService();
		String id = service.uploadFile(source, "报告.txt", "text/plain", "doc", root, "alice");
		assertEquals(32, id.length());
		Attachment a = service.getById(id);
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The file path is relative to the root: today's date as yyyy-MM-dd, then the platform
		// separator, then the 32-character id.
		assertEquals(day + File.separatorChar + id, a.getFilePath());
		assertEquals("报告.txt", a.getFileName());
		assertEquals("text/plain", a.getMimeType());
		assertEquals(content.length, a.getFileLength());
		assertEquals("alice", a.getUploader());
		assertEquals("doc", a.getFileType());
		File stored = new File(root, a.getFilePath());
		assertArrayEquals(content, Files.readAllBytes(stored.toPath()));

		// One known id and one unknown: the result 1 counts only the attachment actually deleted,
		// and its file is also removed from disk.
		assertEquals(Integer.valueOf(1), service.deleteByIds(new String[] { id, "unknown" }, root));
		assertNull(service.getById(id));
		assertFalse(stored.exists());
	}

	/** 在只含/config/applicationGlobal.properties(upload.dir=dir)的classpath下取上传目录 */
	private String uploadPath(String dir) throws Exception {
		File classes = tmp.newFolder();
		if (dir != null) {
			new File(classes, "config").mkdir();
			Files.write(new File(classes, "config/applicationGlobal.properties").toPath(), ("upload.dir=" + dir).getBytes());
		}
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// A null parent makes this loader see only the new folder, so the properties file written
		// above is the only one found.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { classes.toURI().toURL() }, null));
		try {
			return new MemoryUploadService().getSysUploadPath("/srv/app/");
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	@Test
	public void sysUploadPath() throws Exception {
		assertEquals("/data/files", uploadPath("/data/files"));
		// A relative dir is appended to the application root "/srv/app/", while an absolute one is
		// returned unchanged.
		assertEquals("/srv/app/upload/files", uploadPath("upload/files"));
		// With no properties file, the path is the empty string.
		assertEquals("", uploadPath(null));
	}
}
