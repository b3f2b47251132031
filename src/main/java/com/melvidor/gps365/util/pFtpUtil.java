package com.melvidor.gps365.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * One FTP session for uploading a local folder (the payment receipts left in "sent"): log in,
 * upload, log out.
 */
public class pFtpUtil {

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private FTPClient ftpClient;

	public pFtpUtil(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/**
	 * Connects and logs in with the same settings as FtpUtil: 5000 ms waits, UTF-8 names, passive
	 * mode, binary transfers. Returns false when the server rejects the login.
	 */
	public boolean ftpLogin() throws IOException {
		ftpClient = new FTPClient();
		ftpClient.setConnectTimeout(5000);
		ftpClient.setDataTimeout(5000);
		ftpClient.setControlEncoding("UTF-8");
		ftpClient.connect(host, port);
		if (!ftpClient.login(user, password)) {
			ftpClient.disconnect();
			return false;
		}
		ftpClient.enterLocalPassiveMode();
		ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		return true;
	}

	/**
	 * Stores every file of localDirectory under remoteDirectory with its own name.
	 */
	public void uploadDirectory(String localDirectory, String remoteDirectory) throws IOException {
		String remote = remoteDirectory.endsWith("/") ? remoteDirectory : remoteDirectory + "/";
		for (File file : new File(localDirectory).listFiles()) {
			InputStream in = new FileInputStream(file);
			try {
				ftpClient.storeFile(remote + file.getName(), in);
			} finally {
				in.close();
			}
		}
	}

	public void ftpLogOut() throws IOException {
		if (ftpClient != null && ftpClient.isConnected()) {
			try {
				ftpClient.logout();
			} finally {
				ftpClient.disconnect();
			}
		}
	}
}
