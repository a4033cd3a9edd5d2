/*
 * Static helpers the app calls directly: device identity and locale checks, dialogs and toasts,
 * sharing, installing and launching files through intents, small text and flag files, asset and
 * file copying, recursive deletion, local IPv4 lookup, and size and date arithmetic. Most methods
 * stand alone. The shared pieces are the static wait dialog that showWaitDlg creates and
 * hideWaitDlg clears, the text-file pair that readIntFromFile and saveIntToFile build on, and the
 * address helpers, where getMyWifiAddress falls back to the interface scan. Failures are mostly
 * logged and turned into false, null, 0 or a default rather than thrown.
 */
package com.norvarix.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

public class Helper {
	public static int SDK_INT = Build.VERSION.SDK_INT;
	
    final static String LOG_TAG = "Helper";
    final static boolean DBG = false;
    
    /**
     * True for a plain Chinese locale with no country, or for any locale whose country is China,
     * whatever its language.
     */
    static public boolean isLanguageChinese(Context ctx) {
        Locale locale = ctx.getResources().getConfiguration().locale;
        if (locale.equals(Locale.CHINESE) || locale.getCountry().equals(Locale.CHINA.getCountry())) {
            return true;
        }
        return false;
    }
    
    static public String getApplicationFile(Context context) {
    	return context.getApplicationInfo().sourceDir;
    }
    
    static public void shareFile(Context ctx, String shareTitle, String filepath, String mimeType) {
    	Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(mimeType);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		// The URI is formed by prefixing the raw path, so filepath must be absolute for the
		// receiving app to resolve it.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
		ctx.startActivity(Intent.createChooser(intent, shareTitle));		
    }
    
    /**
     * Shares this app's own installed APK as a package-archive file.
     */
    static public void shareMySelf(Context ctx, String title) {
    	String packagePath = ctx.getApplicationInfo().sourceDir;
		shareFile(ctx, title, packagePath, "application/vnd.android.package-archive");
    }
	
    /**
     * Counts as supported only when a device ID exists and is longer than eight characters after
     * trimming whitespace.
     */
    static public boolean isIdentitySupported(Context ctx) {
    	if (ctx != null) {
    		String id = getDeviceID(ctx);
    		if (id != null && id.trim().length() > 8) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * TelephonyManager may return null here; getMyId and isIdentitySupported both check for that.
     */
    static public String getDeviceID(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();        
    }
    
    /**
     * True only for a file of exactly 80 bytes; a missing file reports length 0 and so yields
     * false.
     */
    static public boolean checkCert(String certFile) {
    	boolean result = false;
    	File file = new File(certFile);
    	long length = file.length();
    	if (length == 80) {
    		result = true;
    	}
    	return result;
    }
    
    /**
     * Mirrors each character within its range ('0'↔'9', 'a'↔'z', 'A'↔'Z'), turns anything else
     * into '.', keeps at most the first 20 characters and reverses the result. For example "a1Z-"
     * maps to z,8,A,. and then becomes ".A8z". A null device ID gives an empty string.
     */
    static public String getMyId(Context ctx) {
    	String id = getDeviceID(ctx);
    	if (id == null) {
    		return "";
    	}
    	StringBuffer newId = null;
    	if (id != null) {
	    	newId = new StringBuffer("");
	    	int zero = '0';
	    	int night = '9';
	    	int ch_a = 'a';
	    	int ch_z = 'z';
	    	int ch_A = 'A';
	    	int ch_Z = 'Z';
	    	int length = id.length();
	    	if (length > 20) {
	    		length = 20;
	    	}
	    	for (int i = 0; i < length; i++) {
	    		char ch = id.charAt(i);
	    		if (ch >= '0' && ch <= '9') {
	    			ch = (char)(night - ch + zero);
	    		} else if (ch >= 'a' && ch <= 'z') {
	    			ch = (char)(ch_z - ch + ch_a);
	    		} else if (ch >= 'A' && ch <= 'Z') {
	    			ch = (char)(ch_Z - ch + ch_A);
	    		} else {
	    			ch = '.';
	    		}
	    		newId.append(ch);
	    	}
    	}
    	return newId.reverse().toString();
    }
    
	static public void showMessage(Context ctx, String title, String message) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
		.setPositiveButton(android.R.string.ok,
				null
		).show();
	}
	
	static public void showMessage(Context ctx, String message) {
		new AlertDialog.Builder(ctx)
		.setMessage(message)
		.setPositiveButton(android.R.string.ok, null)
		.show();
	}
	
	/**
	 * Shared by every showWaitDlg call; while it is non-null a later call reuses it, so its
	 * original Context stays bound until hideWaitDlg clears it.
	 */
	private static ProgressDialog mDialog;
	/**
	 * Show a non-cancelable wait dialog with the given message
	 * 
	 * @param ctx
	 * @param msg
	 */
	static public void showWaitDlg(Context ctx, String msg) {
		if (mDialog == null) {
			mDialog = new ProgressDialog(ctx);
		}
		mDialog.setMessage(msg);
		mDialog.setIndeterminate(true);
		mDialog.setCancelable(false);
		mDialog.show();
	}
	
	static public void hideWaitDlg() {
		if (mDialog == null) {
			return;
		}
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null; // the next screen gets a dialog of its own
		}
	}
	
	static public void showHint(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Writes the content, or a single space when it is null, and replaces any existing file.
	 * getFileFlag only tests existence, so the content matters only to readers of the file. The
	 * path needs a parent directory, since fc.getParent() feeds a File constructor.
	 */
	static public boolean setFileFlag(String filename, String flagConents) {
		boolean result = false;
		File fc = new File(filename);
		File dir = new File(fc.getParent());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			fc.createNewFile();
			FileOutputStream fos = new FileOutputStream(fc);
			PrintWriter pw = new PrintWriter(fos);
			if (flagConents != null) {
				pw.print(flagConents);
			} else {
				pw.print(" ");
			}
			pw.flush();
			pw.close();
			fos.close();
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	static public boolean getFileFlag(String filename) {
		File f = new File(filename);
		return f.exists();
	}
	
	static public String getAppPrivateDir(Context ctx) {
		File dataDir = ctx.getDir("data", 0);
		return dataDir.getAbsolutePath();
	}
	
	static public String getTempDownloadPath(Context ctx) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ltiger/tmp";
	}
	
	/**
	 * An interrupt only cuts the sleep short; the exception is printed and not rethrown.
	 */
	static public void msleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	static public void sleep(int seconds) {
		msleep(seconds * 1000);
	}
	
	static public void gotoWeb(Context ctx, final String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		ctx.startActivity(browserIntent);
	}
	
	static public void installApk(Context ctx, String apkfile) {
		// Paths without the .apk suffix are ignored, with no feedback.
		if (apkfile.endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkfile)),
					"application/vnd.android.package-archive");
			ctx.startActivity(intent);
		}
	}
	
	/**
	 * Whether the apk file is this app: only such a download is installed as its upgrade, and the
	 * system installer takes an update of an installed app only when it is signed with the same key
	 */
	static public boolean isUpgradeOfThisApp(Context ctx, String apkfile) {
		PackageInfo apk = ctx.getPackageManager().getPackageArchiveInfo(apkfile, 0);
		return apk != null && ctx.getPackageName().equals(apk.packageName);
	}
	
	/**
	 * Splits the size into 10-bit fields and shows the largest nonzero unit with one truncated
	 * decimal, computed as field*10/1024. For 1572864 bytes, m is 1 and k is 512, so 512*10/1024 =
	 * 5 gives "1.5M". Below 1024 the plain byte count is returned.
	 */
	static public String getHumanReadableSize(int size) {
		int g = (size & 0x0C0000000) >> 30;
		int m = (size & 0x03FF00000) >> 20;
		int k = (size & 0x0000FFC00) >> 10;
		int b = (size & 0x0000003FF);
		return g > 0 ? g + "." + (m*10) / 1024 + "G"  
			   : ((m > 0) ? m + "." + (k*10) / 1024 + "M" 
				  : ((k > 0) ? k + "." + (b*10) / 1024 + "K" : ""+b));
	}
	
    /**
     * The Yes button forwards to action, which must be non-null; No only lets the dialog close.
     */
    static public void showConfirmDialog(Context ctx, String title, String content, final DialogInterface.OnClickListener action) {
        new AlertDialog.Builder(ctx)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(ctx.getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        action.onClick(dialog, whichButton);
                    }
                }
        )
        .setNegativeButton(ctx.getString(android.R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        ).create().show();        
    }
    
    static public void showConfirmDialogNoTitle(Context ctx, String content, final DialogInterface.OnClickListener action) {
    	new AlertDialog.Builder(ctx)
    	.setMessage(content)
    	.setPositiveButton(ctx.getString(android.R.string.yes),
    			new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int whichButton) {
    					action.onClick(dialog, whichButton);
    				}
    			}
    	)
    	.setNegativeButton(ctx.getString(android.R.string.no),
    			new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int whichButton) {
    				}
    			}
    	).create().show();        
    }
    
    /**
     * Returns 0 when ctx is null or the package lookup fails, so 0 also means unknown.
     */
    static public int getApplicationVerionCode(Context ctx)
    {
        int version = 0;
        if (ctx != null) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                version = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(LOG_TAG, e.toString());
            }
        }

        return version;
    }
    
    /**
     * Falls back to an empty string on the same failures.
     */
    static public String getApplicationVerionName(Context ctx) {
        String version = "";
        if (ctx != null) {
            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                version = info.versionName; 
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(LOG_TAG, e.toString());
            }
        }
        return version;
    }
    
    /**
     * Copies until read returns 0 or -1 and leaves both streams open for the caller to close; any
     * exception is printed and reported as false.
     */
    static public boolean copyStream(InputStream in, OutputStream out) {
    	boolean result = false;
    	try {
    		byte[] buf = new byte[8192];
    		int len;
    		while ((len = in.read(buf)) > 0) {
    			out.write(buf, 0, len);
    		}
    		return true;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return result;
    }
    
    /**
     * Concatenates the assets, in array order, into one output file. An existing output file
     * counts as success without being checked. After a failed copy the partial file is deleted, so
     * the next call retries instead of short-circuiting.
     */
    static public boolean copyAsset(Context ctx, String[] assetFiles, String saveToFile) {
    	Log.d(LOG_TAG, "copyAssets(" + assetFiles[assetFiles.length - 1] + "," + assetFiles.length + ") -> " + saveToFile);
    	boolean result = false;
    	File outputFile = new File(saveToFile);
    	if (outputFile.exists()) {
    		return true;
    	}
    	OutputStream out = null;
		try {
			out = new FileOutputStream(outputFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return false;
		}
		InputStream in = null;
		for (String input : assetFiles) {
			try {
				in = ctx.getAssets().open(input);
				result = copyStream(in, out);
				Log.d(LOG_TAG, "copy " + input + " - " + result);
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			// Stops at the first asset that fails; result then stays false for the cleanup below.
			if (!result) {
				break;
			}
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {}
		}
		if (!result) {
			outputFile.delete();
		}
		Log.d(LOG_TAG, "copyAsset() return " + result);
		return result;
    }
    
    /**
     * Returns false when either file cannot be opened, and closes the input if it was the output
     * that failed. An I/O error mid-copy also yields false; either way the finally block flushes
     * and closes both streams.
     */
    static public boolean copyFile(String source, String target) {
    	BufferedInputStream in = null;
    	BufferedOutputStream out = null;
    	boolean result = false;
    	try {
			in = new BufferedInputStream(new FileInputStream(source));
			out = new BufferedOutputStream(new FileOutputStream(target));
		} catch (FileNotFoundException e1) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			return result;
		}
    	result = false;
    	byte[] buff = new byte[32 * 1024];
    	try {
    		int len;
    		while ((len = in.read(buff)) > 0) {
    			out.write(buff, 0, len);
    		}
    		result = true;
    	} catch (IOException e) {
    	} finally {
    		try {
    			out.flush();
    			out.close();
    			in.close();
    		} catch (IOException e2) {
    		}
    	}
    	return result;
    }
    
    /**
     * Reads the wifi interface property through PropManager and keeps the part before the first
     * colon; returns null when PropManager gives null.
     */
    static public String getWifiInterfaceName() {
    	String wifi = PropManager.getProperty("wifi.interface");
    	if (wifi != null) {
    		return wifi.split(":")[0];
    	}
    	return null;
    }
    
    static public String getMyWifiAddress(Context ctx) {
    	byte[] addr = getMyWifiIPAddress(ctx);
    	if (addr != null) {
    		return getDottedDecimalIP(addr);
    	}
    	return null;
    }
    
    static public String getLocalIPAddr(boolean wifiOnly) {
        byte[] ipaddr = getLocalIPAddress(wifiOnly);
        if (ipaddr != null) {
        	return getDottedDecimalIP(ipaddr);
        }
        return null;
    }
    
    /**
     * Masking with 0xFF turns each signed byte into 0–255, so a byte of -64 prints as 192.
     */
    private static String getDottedDecimalIP(byte[] ipAddr) {
        String ipAddrStr = "";
        for (int i=0; i<ipAddr.length; i++) {
            if (i > 0) {
                ipAddrStr += ".";
            }
            ipAddrStr += ipAddr[i]&0xFF;
        }
        return ipAddrStr;
    }
    
    /**
     * Returns the first non-loopback IPv4 address found. With wifiOnly, only the interface whose
     * name matches getWifiInterfaceName (ignoring case) is scanned, and no known wifi name means
     * null. Socket and null-pointer failures during the scan also give null.
     */
    private static byte[] getLocalIPAddress(boolean wifiOnly) {
    	Log.d(LOG_TAG, "getLocalIPAddress ...");
    	byte[] result = null;
    	String wifiIntf = getWifiInterfaceName();
    	if (wifiOnly && wifiIntf == null) {
    		return result;
    	}
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); 
            						en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                String intfName = intf.getName();
                if (wifiOnly) {
                	if (!intfName.equalsIgnoreCase(wifiIntf)) {
                		continue;
                	}
                }
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                							 enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    Log.d(LOG_TAG, "lookup interface ... " + inetAddress.toString());
                    if (!inetAddress.isLoopbackAddress() 
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getAddress();
                    }
                }
            }
        } catch (SocketException e) {
        } catch (NullPointerException e2) {
        } 
        return result;
    }
    
    /**
     * WifiInfo packs the address low byte first, so 0x0101A8C0 unpacks to 192.168.1.1. An IP of 0,
     * or no wifi service or connection info, falls back to the wifi-only interface scan.
     */
    private static byte[] getMyWifiIPAddress(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (wifi != null) ? wifi.getConnectionInfo() : null;
        int ip = (info != null) ? info.getIpAddress() : 0;
        if (ip == 0) {
        	return getLocalIPAddress(true);
        }
        return new byte[] { 
        		(byte) ip, (byte)(ip >>> 8), (byte)(ip >>> 16), (byte)(ip >>> 24)
        };
    }
    
    /**
     * Returns null for a missing or unreadable file and "" for an empty one; every line, including
     * the last, gains a trailing "\n".
     */
    static public String loadTextFile(String filename) {
    	String content = "";
        File fc = new File(filename);
        if (!fc.exists()) {
        	return null;
        }
        try {
			FileReader fr = new FileReader(fc);
			BufferedReader br = new BufferedReader(fr, 4096);
			String line = null;
			try {
				while ((line = br.readLine()) != null) {
					content += line + "\n";
				}
			} catch (IOException e) {
				e.printStackTrace();
				content = null;
			} finally {
				try {
					br.close();
					fr.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			content = null;
		}
        return content;
    }
    
   /**
    * PrintWriter swallows write errors, so checkError() after the flush is what turns a failed
    * write into false.
    */
   static public boolean saveTextToFile(String content, String filename) {
        File fc = new File(filename);
        File dir = new File(fc.getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            fc.createNewFile();
            FileOutputStream fos = new FileOutputStream(fc);
            PrintWriter pw = new PrintWriter(fos);
            pw.write(content);
            pw.flush();
            pw.close();
            fos.close();
            return !pw.checkError();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
   
   static public void launchArcadeGame(Context ctx, String romfile) {
	   File file = new File(romfile);
	   Intent intent = new Intent();
       intent.setAction(Intent.ACTION_VIEW);
       // Only an installed app that handles this MIME type can receive the intent; with none,
       // startActivity throws ActivityNotFoundException.
       intent.setDataAndType(Uri.fromFile(file), "tigeremu/x-arcade-rom");
       ctx.startActivity(intent);
   }
   
   /**
    * trim() drops the newline that loadTextFile appends; a missing, empty or non-numeric file
    * yields defaultValue.
    */
   static public int readIntFromFile(String filename, int defaultValue) {
       String content = loadTextFile(filename);
       if (content != null && content.length() > 0) {
    	   try {
    		   defaultValue = Integer.parseInt(content.trim());
    	   } catch (NumberFormatException e) {}
       }
       return defaultValue;
   }
   
   static public boolean saveIntToFile(String filename, int value) {
       String content = "" + value;
       return saveTextToFile(content, filename);
   }
   
   /**
    * Never removes dir itself, only its contents.
    */
   static public boolean deleteFiles(String dir, boolean includingSubDir) {
	   return deleteFiles(new File(dir), false, includingSubDir);
   }
   
	/**
	 * Stops and returns false at the first file or subdirectory that cannot be deleted. With
	 * bIncludeSub false, subdirectories are left alone, so deleting the root of a folder that had
	 * any then fails. A path that is not a directory returns true with nothing done.
	 */
	static public boolean deleteFiles(File folder, boolean bDeleteRootFolder, boolean bIncludeSub) {
		boolean result = true;
		File[] files = folder.listFiles();
		if (files != null) { // null if not a directory or on I/O error
			for (File f : files) {
				if (f.isDirectory()) {
					if (bIncludeSub) {
						if (!deleteFiles(f, true, bIncludeSub)) {
							return false;
						}
					}
				} else {
					Log.i(LOG_TAG, "delete file " + f.getAbsolutePath());
	            	if (!f.delete()) {
	            		Log.w(LOG_TAG, "FAIL to delete file " + f.getAbsolutePath());
	            		return false;
	            	}
				}
			}
			if (bDeleteRootFolder) {
				result = folder.delete();
			}
		}
		return result;
	}
	
	static private String TODAY() {
		Date dateNow = new Date();
		return DATE_FORMAT().format(dateNow);
	}
	
	/**
	 * A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
	 */
	static private SimpleDateFormat DATE_FORMAT() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat;
	}
	
	/**
	 * Counts whole days elapsed by integer division of milliseconds, truncating, so 36 hours gives
	 * 1. A release date in the future gives a negative count.
	 */
	static public int getReleasedDays(Date release) {
		Calendar rightNow = Calendar.getInstance();
		long dayDiff = (rightNow.getTime().getTime() - release.getTime()) / (1000 * 60 * 60 * 24);
		return (int)dayDiff;
	}
}
