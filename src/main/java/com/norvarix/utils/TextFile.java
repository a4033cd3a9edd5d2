package com.norvarix.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class TextFile {

	public static void writeLinesToFile(String filename, String[] linesToWrite,	boolean appendToFile) {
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
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if(pw != null) {
				pw.close();
			}
		}
	}

	public static void appendLineToFile(String filename,	String line) {
		writeLinesToFile(filename, new String[]{line}, true);
	}
}
