/*
 * Writes an array of strings to a file path, one per line, either replacing the file or appending
 * to it; appendLineToFile is the single-line append case.
 */
package com.norvarix.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class TextFile {

	public static boolean writeLinesToFile(String filename, String[] linesToWrite,	boolean appendToFile) {
		PrintWriter pw = null;
		
		try {
			if (appendToFile) {
				pw = new PrintWriter(new FileWriter(filename,true));
			}
			else {
				pw = new PrintWriter(new FileWriter(filename));
			}
			
			for(int j = 0; j < linesToWrite.length; j++) {
				pw.println(linesToWrite[j]);
			}
			pw.flush();
			// PrintWriter hides write errors, so checkError decides the result: true only if every
			// line was written and flushed.
			return !pw.checkError();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if(pw != null) {
				pw.close();
			}
		}
		return false;
	}

	public static boolean appendLineToFile(String filename,	String line) {
		return writeLinesToFile(filename, new String[]{line}, true);
	}
}
