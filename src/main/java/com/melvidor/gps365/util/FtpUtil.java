/*
 * Transfers files between the app and an FTP server: getFile downloads one file into the external
 * "chat" folder, and upload stores one local file remotely. getFile picks a host and login
 * account, then transferFile sizes the remote file with getFileSize, opens it with
 * retrieveFileStream and writes it through downloadFile, which uses isInChatFolder to keep the
 * target inside that folder. Results travel through shared static flags: Config.FTP is true while
 * a call runs, and ChatActivity.dl_fin and ChatActivity.ftperr mark completion and failure, which
 * getFile sets only for types other than 3 and 4 but transferFile sets for any type.
 */
package com.melvidor.gps365.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvidor.gps365.R;
import com.melvidor.gps365.menuact.ChatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil {

	/**
	 * 下载
	 * 
	 */
	public static void getFile(String remote, String dirName, String service, long cnt, int type) {
		Config.FTP = true;

		// A cnt above 3 skips the connection and goes to the else branch, which only reports
		// failure.
		if (cnt <= 3) {
			String url = "203.0.113.1";

			// Markers are tested in order and the first match wins, so "x@12" selects the "@1"
			// address; a service with no marker keeps the default host.
			if (service.contains("@1")) {
				url = "203.0.113.2";
			} else if (service.contains("@2")) {
				url = "203.0.113.3";
			} else if (service.contains("@3")) {
				url = "203.0.113.4";
			} else if (service.contains("@4")) {
				url = "203.0.113.1";
			} else if (service.contains("@5")) {
				url = "203.0.113.5";
			}

			url = url.replace("/", "");
			// A set LOCAL_HOST overrides the choice, keeping only the part before the first colon,
			// e.g. "host:8080" gives "host".
			if (Config.LOCAL_HOST != null) {
				url = Config.LOCAL_HOST.split(":")[0];
			}
			String server = url;

			List<String> ret = new ArrayList<String>();
			org.apache.commons.net.ftp.FTPClient ftpClient = null;

			try { // 设置ftp连接的超时时间
				ftpClient = new org.apache.commons.net.ftp.FTPClient();
				ftpClient.setConnectTimeout(5000);
				ftpClient.setDataTimeout(5000);
				ftpClient.setControlEncoding("UTF-8");
				// Connect and data timeouts are 5000 ms, and the port is fixed at 2108 for every
				// host.
				ftpClient.connect(server, 2108);

				// Types 2, 3 and 4 each select their own account; any other type uses "apk".
				String account="apk";
				if(type==2){account="huawei";}
				else if(type==3){account="icon";}
				else if(type==4){account="adv";}

				// A refused login only disconnects, leaving dl_fin and ftperr untouched.
				if (ftpClient.login(account, "FTP_PASSWORD")) {

					// 设置被动模式
					ftpClient.enterLocalPassiveMode();

					// 二进制传输文件
					ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
					// Types 3 and 4 fetch dirName from the login directory; other types first
					// change to remote and transfer nothing if that change fails.
					if(type==3|| type==4){
						//直接下载 图片  同级目录
						transferFile(ftpClient, dirName);

					}else{
						// 更改工作路径
						boolean isChange = ftpClient.changeWorkingDirectory(remote);
						if (isChange) {
							transferFile(ftpClient, dirName);
						}
					}



					ftpClient.logout();
					ftpClient.disconnect();
					Config.FTP = false;
					if(type!=3&& type!=4) {
						ChatActivity.dl_fin = true;
					}
				} else {
					ftpClient.disconnect();
				}
				Config.FTP = false;
			} catch (Exception e) {
				if(type!=3&& type!=4) {	ChatActivity.ftperr = true;	}
				try {
					ftpClient.logout();
					ftpClient.disconnect();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				if(type!=3&& type!=4) {
					ChatActivity.dl_fin = true;
				}
				// For type 3, a failed FTP fetch of a .png that resolves inside the chat folder
				// falls back to an HTTP download from the icon path; if no bitmap arrives, the
				// bundled m11 drawable is saved under the same name.
				if(type==3) {
					int mi = dirName.indexOf(".png");
					if (mi > -1 && isInChatFolder(dirName)) {

						final String fn = IOUtils.DataLoc(UIUtils.getContext(), "chat") + "/" + dirName;
						final String url1 = Config.host("http://www.alpha-server.example/") + "icon/" + dirName;
						ImageUtil.getWebPicture(UIUtils.getContext(), url1, dirName, 1, (Bitmap bt) -> {
							if (bt != null) {
								com.melvidor.gps365.util.ImageUtil.saveBitmap(bt, fn);
							} else {
								bt = BitmapFactory.decodeStream(UIUtils.getResources().openRawResource(R.drawable.m11));
								com.melvidor.gps365.util.ImageUtil.saveBitmap(bt, fn);
							}
						});
					}
				}
				Config.FTP = false;
			}

		} else {
			// 重连也超重 3次了，报错
			if(type!=3&& type!=4) {ChatActivity.ftperr = true;ChatActivity.dl_fin = true;	}
			Config.FTP = false;
		}
	}

	private static void transferFile(FTPClient session, String dirName) {

		try {
			InputStream inputStream;
			long length = getFileSize(session, dirName);
			// getFileSize returns 0 for an empty file, a missing name, a directory or a
			// multi-entry listing, and each of these is reported through the error flags without
			// opening a data stream.
			if (length != 0) {
				inputStream = retrieveFileStream(session, dirName);
				try {
					downloadFile(inputStream, length, dirName);
				} finally {
					inputStream.close();
				}

			} else {
				ChatActivity.ftperr = true;
				ChatActivity.dl_fin=true;

			}
		} catch (Exception e) {
			// Any exception, including a path rejected by downloadFile, sets both ChatActivity
			// flags and clears Config.FTP.
			try {
				ChatActivity.ftperr = true;
				ChatActivity.dl_fin=true;
				Config.FTP = false;
			} catch (Exception e1) {
				ChatActivity.ftperr = true;
				ChatActivity.dl_fin=true;
				Config.FTP = false;
			}
		}
	}

	/**
	 * 获取远程文件流
	 */
	private static InputStream retrieveFileStream(FTPClient ftpClient, String remoteFileName) throws Exception {
		InputStream inputStream = ftpClient.retrieveFileStream(remoteFileName);
		int returnCode = ftpClient.getReplyCode();
		// A 1xx or 2xx reply counts as success; anything else, or a null stream, throws with the
		// server's reply text, which transferFile catches.
		if (inputStream == null || (!FTPReply.isPositivePreliminary(returnCode) && !FTPReply.isPositiveCompletion(returnCode))) {
			throw new Exception(ftpClient.getReplyString());
		}
		return inputStream;
	}

	/**
	 * 读取远程二进制文件的数据
	 */
	private static byte[] downloadFile(InputStream inputStream, long length, String remoteFileName) throws Exception {

		byte[] data = null;

		int bytesRead = 0;
		// The name is checked before the output file is created, so a name such as "../x" never
		// creates a file outside the chat folder.
		if (!isInChatFolder(remoteFileName)) {
			throw new IOException("Invalid file name: " + remoteFileName);
		}
		FileOutputStream os = new FileOutputStream(IOUtils.DataLoc(UIUtils.getContext(), "chat")+"/"+remoteFileName);
		try {
			// The buffer is sized to the remote length and reused for each read; the loop ends
			// when read returns -1 at end of stream.
			data = new byte[(int) length];
			while ((bytesRead = inputStream.read(data)) > 0) {
				os.write(data, 0, bytesRead);
			}
		} finally {
			os.close();
		}
		return data;
	}

	/**
	 * 判断文件是否位于 chat 目录内
	 */
	private static boolean isInChatFolder(String name) {
		try {
			File base = new File(IOUtils.DataLoc(UIUtils.getContext(), "chat"));
			String basePath = base.getCanonicalPath();
			String targetPath = new File(base, name).getCanonicalPath();
			// Canonical paths resolve ".." and symbolic links; requiring the base path plus a
			// separator as prefix also rejects the folder itself and a sibling such as "chat2".
			// Example: "a/b.png" passes, "../b.png" does not.
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 获取远程文件长度
	 */
	private static long getFileSize(FTPClient ftpClient, String remoteFileName) throws Exception {

		FTPFile[] ftpFiles = ftpClient.listFiles(remoteFileName);
		// Exactly one listed entry that is a regular file yields its size; any other listing
		// yields 0.
		return (ftpFiles.length == 1 && ftpFiles[0].isFile()) ? ftpFiles[0].getSize() : 0;
	}

	/**
	 * 上传
	 * 
	 */
	public static Boolean upload(String remote, String dirName, File file) {
		Config.FTP = true;
		String FTPServer="203.0.113.1";
		String server=Config.SERVER_URL.replace("http://", "").replace("/", "");
		String account="apk";
		int mi=dirName.indexOf(".png");
		// Names containing ".png" go to the default host with the "icon" account; all others use
		// "apk" on a different host.
		if(mi>-1) {
			//图标第 目录
			account="icon";
		}else{
			FTPServer="203.0.113.4";
		}
		if (Config.LOCAL_HOST != null) {
			FTPServer = Config.LOCAL_HOST.split(":")[0];
		}

		FTPClient client = new FTPClient();
		try {
			client.setControlEncoding("UTF-8");
			client.connect(FTPServer, 2108);
			if (client.login(account, "FTP_PASSWORD")) {
				// 设置被动模式
				client.enterLocalPassiveMode();

				// 二进制传输文件
				client.setFileType(FTP.BINARY_FILE_TYPE);

		            FileInputStream in = new FileInputStream(file);
		            boolean flag;
		            try {
		                // storeFile writes dirName relative to the login directory, and the input
		                // stream is closed whatever the outcome.
		                flag = client.storeFile(dirName, in);
		            } finally {
		                in.close();
		            }
			        // The result mirrors storeFile after logout; a refused login or any exception
			        // ends at the final return false.
			        if(flag) {
			        	try {
			        		file.exists();
			        	} catch (Exception e) {		}
			    		client.logout();
						client.disconnect();
						Config.FTP = false;
			        	return true;
			        }else {
			    		client.logout();
						client.disconnect();
						Config.FTP = false;
			        	return false;
			        }
			}
			client.disconnect();
			Config.FTP = false;

		} catch (Exception e) {
			if (client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			Config.FTP = false;
		}

		return false;
	}
}
