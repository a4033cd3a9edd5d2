/*
 * Extracts every entry of a zip archive into a destination directory and refuses any entry whose
 * resolved path would leave that directory. The constructor stores both paths and creates the
 * destination; unzip() then streams the entries one by one and reports the outcome as a boolean
 * instead of throwing.
 */
package com.norvarix.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Decompress {
	final static String LOG_TAG = "Decompress";
	final static boolean DBG = true;
	
	private String mZipFile;
	
	private String mPath;
	
	public Decompress(String zipFile, String location) {
		mZipFile = zipFile;
		mPath = location;

		checkDirs("");
	}
	
	public boolean unzip() {
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			fin = new FileInputStream(mZipFile);
			ZipInputStream zin = new ZipInputStream(fin);
			ZipEntry ze = null;
			byte[] buf = new byte[1024];
			// The trailing separator stops a sibling such as /data/outside from passing as inside
			// /data/out. An entry like ../x resolves outside the target and aborts the whole
			// extraction, so unzip returns false.
			String target = new File(mPath).getCanonicalPath() + File.separator;
			while ((ze = zin.getNextEntry()) != null) {
				Log.d(LOG_TAG, "Unzipping " + ze.getName());
				if (!new File(mPath, ze.getName()).getCanonicalPath().startsWith(target)) {
					throw new IOException("Entry outside the target: " + ze.getName());
				}

				if (ze.isDirectory()) {
					checkDirs(ze.getName());
				} else {
					// Parent folders are created for file entries because an archive need not list
					// a directory entry before its files.
					new File(mPath + "/" + ze.getName()).getParentFile().mkdirs();
					fout = new FileOutputStream(mPath + "/" + ze.getName());
					int count;
					while ((count = zin.read(buf)) != -1) {
						fout.write(buf, 0, count);
					}

					zin.closeEntry();

					fout.close();
				}
			}

			zin.close();
			
			return true;
			
		} catch (Exception e) {
			Log.e(LOG_TAG, "unzip ", e);
		} finally {
			try {
				if (fout != null) {
					fout.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
			}
		}
		
		return false;
	}
	
	private void checkDirs(String dir) {
		File f = new File(mPath + "/" + dir);
		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}
}
