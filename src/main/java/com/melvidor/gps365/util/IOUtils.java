/*
 * File and string helpers. Files live in the app's external files subfolders ("log", "chat",
 * "kml"), whose paths DataLoc returns, and several helpers pair around one file: plog writes
 * log/pn, which readFileString consumes and deletes; writeac and getac share chat/ac.dat;
 * writemd5, getmd5 and delmd5 share chat/<phone>.dat. The rest convert strings (Unicode escapes,
 * MD5 hex, Base64), rotate or persist the server URL held in Config, and map locale codes to short
 * language codes.
 */
package com.melvidor.gps365.util;

import android.content.Context;
import android.util.Base64;

import com.melvidor.gps365.MelviDorApplication;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 对文件的操作
 */

public class IOUtils {

	/**
	 * Null is ignored and IOException is swallowed, so the result is always true.
	 */
	public static boolean close(Closeable cls) {
		if (cls != null) {
			try {
				cls.close();
			} catch (IOException e) {
			}
		}
		return true;
	}

	/**
	 * 字符串转化为 UNICODE码.
	 * 
	 * @param s
	 *            须要转化的字符串
	 * @return 转化后的UNICODE码
	 */
	public static String string2Unicode(String s) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			out.append("\\u" + DIG(Integer.toHexString(s.charAt(i))));
		}
		return out.toString();

	}

	public static String DIG(String s) {
		// Only shorter strings are padded; unlike DIG(s, max), a longer string is returned
		// untouched.
		if (s.length() < 4) {
			s = DIG(s, 4);
		}
		return s;
	}

	public static String readFileString(Context context) {
		String result = "";

		// The file written by plog is read in one pass sized by available(), decoded with the
		// platform charset, then deleted so each message is read once; an unreadable file gives
		// "".
		File fi = new File(DataLoc(context, "log") + "/pn");
		boolean bf = fi.canRead();
		if (bf) {
			try {
				FileInputStream in = new FileInputStream(fi);
				try {
					int len = (int) in.available();
					byte[] buffer = new byte[len];
					in.read(buffer);
					result = new String(buffer);
				} finally {
					close(in);
				}
				fi.delete();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	public static void log(Context context, String s) {
		// Logging runs only in debug mode or when VIP is "TEST"; each line is appended to a
		// per-day file named from TOKENAPP and the date, prefixed with an unpadded time such as
		// 9:5:3.
		if (Config.debugmode || Config.VIP.equals("TEST")) {
			File path = context.getExternalFilesDir("log");
			try {
				Date d = new Date();

				Calendar c = new GregorianCalendar();
				String time = (c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH);
				String date = sdf.format(d);
				FileWriter writer = new FileWriter(path + "/" + Config.TOKENAPP + "_" + date + ".log", true);
				writer.write(time + " " + s + "\r\n");
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void plog(Context context, String s) {
		File path = context.getExternalFilesDir("log");

		try {
			// false means overwrite, so pn holds only the latest message.
			FileWriter writer = new FileWriter(path + "/pn", false);
			writer.write(s);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String DataLoc(Context context, String files) {
		// getExternalFilesDir returns null when shared storage is unavailable, and toString then
		// throws NullPointerException.
		File path = context.getExternalFilesDir(files);
		return path.toString();
	}

	public static void sharefile(Context context, String s) {

		File path = context.getExternalFilesDir("log");
		try {
			Date d = new Date();

			Calendar c = new GregorianCalendar();
			String time = (c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH);
			String date = sdf.format(d);
			FileWriter writer = new FileWriter(path + "/SHARE.csv", false);
			writer.write(s);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void ChangeIP(int rcases) {
		ChangeIP(rcases, false);
	}

	public static void ChangeIP(int rcases, boolean showurl) {

		// Three hosts rotate: the beta group moves to gamma, the alpha group to beta, anything
		// else to alpha, so repeated calls cycle alpha, beta, gamma, alpha. showurl is passed on
		// to Config.setServerUrl.
		if(Config.SERVER_URL.equals("https://203.0.113.2/")||Config.SERVER_URL.equals("http://203.0.113.2/")|| Config.SERVER_URL.equals("http://www.beta-server.example/")){
			Config.setServerUrl("http://www.gamma-server.example/", showurl);
		}else if (Config.SERVER_URL.equals("https://203.0.113.1/")||Config.SERVER_URL.equals("http://203.0.113.1/")|| Config.SERVER_URL.equals("http://www.alpha-server.example/")){
			Config.setServerUrl("http://www.beta-server.example/", showurl);
		}else{
			Config.setServerUrl("http://www.alpha-server.example/", showurl);
		}

	}

	public static void SaveIP() {
		// Only four known URLs are saved, each passed to putString as both key and value; the
		// delta host is switched to beta first, so beta is what gets saved, and any other URL
		// changes nothing.
		if(Config.SERVER_URL.equals("http://www.beta-server.example/")){
			Config.setServerUrl("http://www.beta-server.example/");
			MelviDorApplication.getSharedPreferenceUtil().putString(Config.SERVER_URL, Config.SERVER_URL);
		}else if (Config.SERVER_URL.equals("http://www.gamma-server.example/")){
			Config.setServerUrl("http://www.gamma-server.example/");
			MelviDorApplication.getSharedPreferenceUtil().putString(Config.SERVER_URL, Config.SERVER_URL);
		}else if (Config.SERVER_URL.equals("http://www.alpha-server.example/")){
			Config.setServerUrl("http://www.alpha-server.example/");
			MelviDorApplication.getSharedPreferenceUtil().putString(Config.SERVER_URL, Config.SERVER_URL);
		}else if (Config.SERVER_URL.equals("http://www.delta-server.example/")){
			Config.setServerUrl("http://www.beta-server.example/");
			MelviDorApplication.getSharedPreferenceUtil().putString(Config.SERVER_URL, Config.SERVER_URL);
		}
	}


	public static String lang(String lang){
		String _lang = "";
		// Only the first five characters count, uppercased: "zh_TW_x" becomes "ZH_TW" and maps to
		// "chi", while an unmatched code such as "en" falls to "eng".
		if (com.blankj.utilcode.util.StringUtils.length(lang) > 4){
			_lang = lang.substring(0, 5).toUpperCase();
		}else{
			_lang = lang.toUpperCase();
		}
		String str = "";
		switch(_lang){
			case "ZH_CN" :
			case "ZH" :
			case "ZH-SG":str = "chs";break;
			case "ZH_TW" :
			case "ZH_HK" :str = "chi";break;
			case "ES_ES" :
			case "ES_CO" :
			case "ES_CR" :
			case "ES_PR" :
			case "ES_CL" :
			case "ES_NI" :
			case "ES_US" :
			case "ES_ES_EURO" :str = "es";break;
			case "PT_BR" :
			case "PT_PT" :str = "pt";break;
			case "PL_PL" :str = "pl";break;
			case "RU_RU" :str = "ru";break;
			case "FR_FR" :str = "fr";break;
			default: str="eng";
		}
		return str;
	}



	public static String kmllog(Context context, String filename, String s) {

		File path = context.getExternalFilesDir("kml");
		try {
			Date d = new Date();

			Calendar c = new GregorianCalendar();
			String time = (c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH);
			String date = sdf.format(d);
			// Overwrites <filename>.kml in the kml folder and returns its full path, or "" if
			// writing fails; bdlog below does the same with .html.
			FileWriter writer = new FileWriter(path + "/" + filename + ".kml", false);
			writer.write(s);
			writer.close();
			return path + "/" + filename + ".kml";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

	}
	public static String bdlog(Context context, String filename, String s) {

		File path = context.getExternalFilesDir("kml");
		try {
			Date d = new Date();

			Calendar c = new GregorianCalendar();
			String time = (c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH);
			String date = sdf.format(d);
			FileWriter writer = new FileWriter(path + "/" + filename + ".html", false);
			writer.write(s);
			writer.close();
			return path + "/" + filename + ".html";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

	}

	public String open(Context context,String fkey) {
		String result = "";
		File fi = new File(IOUtils.DataLoc(context, "chat"));
		// The file name is the MD5 hex of fkey, so one key always finds the same file; lines are
		// rejoined with \n, dropping the trailing newline, and a missing file gives "".
		String md5 = getMD5(fkey);
		fi = new File(fi + "/" + md5 + ".dat");
		try {
			FileInputStream fis = new FileInputStream(fi);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader buff = new BufferedReader(isr);
			String line = null;

			// read through to the end of the file
			while ((line = buff.readLine()) != null) {
				result = result.isEmpty() ? line : result + "\n" + line;
			}

			buff.close();
			isr.close();
			fis.close();
			return result;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return result;
	}

	/**
	 * 采用MD5码加密
	 * 
	 * @param pwd
	 *            加密字符串
	 * @return 加密后字符串
	 */
	public static String getMD5(String pwd) {
		try {
			// 得到一个信息摘要器
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(pwd.getBytes());
			BigInteger bigInteger = new BigInteger(1, result);

			// Signum 1 reads the digest as a positive number, and toString(16) drops leading
			// zeros, so a digest starting 0x0a gives a string starting "a" that is shorter than 32
			// characters. Input bytes use the platform charset; any exception gives "".
			return bigInteger.toString(16);
		} catch (Exception e) {
			return "";
		}

	}

	public static String DIG(String s, int max) {
		int i;
		int l = s.length();
		// Left-pads with zeros up to max, then cuts to the first max characters: ("7", 3) gives
		// "007", ("12345", 3) gives "123".
		for (i = l; i < max; i++) {
			s = "0" + s;
		}
		if (s.length() > max) {
			s = s.substring(0, max);
		}
		return s;
	}

	public static String getBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				// NO_WRAP keeps the output on one line; null input returns "".
				result = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}
		}
		return result;
	}

	public static String getFromBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				// Null input returns ""; malformed Base64 makes Base64.decode throw
				// IllegalArgumentException, which is not caught here.
				result = new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}
		}
		return result;
	}

	public static String getac(Context context) {
		// Reads what writeac stored, sized by available() and decoded with the platform charset;
		// an unreadable file gives "".
		File fi = new File(DataLoc(context, "chat") + "/ac.dat");

		boolean bf = fi.canRead();
		if (bf) {
			try {
				FileInputStream in = new FileInputStream(fi);
				try {
					int len = (int) in.available();
					byte[] buffer = new byte[len];
					in.read(buffer);
					return new String(buffer);
				} finally {
					close(in);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return "";
	}

	public static void writeac(Context context, String path) {

		File fi = context.getExternalFilesDir("chat");
		try {
			FileWriter writer = new FileWriter(fi + "/ac.dat", false);
			writer.write(path);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String getmd5(Context context, String phone) {
		// The phone value is used directly as the file name, matching writemd5 and delmd5, whereas
		// open hashes its key first.
		File fi = new File(DataLoc(context, "chat") + "/" + phone + ".dat");

		boolean bf = fi.canRead();
		if (bf) {
			try {
				FileInputStream in = new FileInputStream(fi);
				try {
					int len = (int) in.available();
					byte[] buffer = new byte[len];
					in.read(buffer);
					return new String(buffer);
				} finally {
					close(in);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return "";
	}

	public static void writemd5(Context context, String phone, String path) {

		File fi = context.getExternalFilesDir("chat");
		try {
			FileWriter writer = new FileWriter(fi + "/" + phone + ".dat", false);
			writer.write(path);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void delmd5(Context context, String phone) {
		File fi = context.getExternalFilesDir("chat");
		try {
			File fid = new File(fi + "/" + phone + ".dat");
			// The delete result is ignored, so a missing file is not an error.
			fid.delete();
		} catch (Exception ex) {

		}
	}
}
