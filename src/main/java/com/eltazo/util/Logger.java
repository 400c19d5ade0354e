/*
 * Appends log lines to a dated file on external storage and, when enabled is set, also prints them
 * to standard output.
 */
package com.eltazo.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public final class Logger
{
	/**
	 * Controls only the console output; write always runs either way.
	 */
	public static boolean enabled = true;
	
	private static final File logDir = new File(Environment.getExternalStorageDirectory(),"handershop"+ File.separator +"log");
	/**
	 * The file name is fixed once, when the class loads, so a process that runs past midnight
	 * keeps writing to the previous day's file.
	 */
	private static final File logFile = new File(logDir, DateFormats.dateFormat.format(new Date())+".log");
	/**
	 * Opened lazily and shared by every caller; after close, the next write opens it again.
	 */
	private static FileWriter writer;
	
	public static void close()
	{
		try {
			if(writer != null)
				writer.close();
			writer = null;
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	public static void log(String msg)
	{
		if(enabled)
			System.out.println(msg);
		write(msg+"\n");
	}
	
	public static void logWithTag(String tag, String msg)
	{
		msg = tag + " " + msg;
		if(enabled)
			System.out.println(msg);
		// Only tagged messages get a timestamp in the file; log writes the bare text.
		write(DateFormats.dateTimeFormat.format(new Date()) + " " + msg + "\n");
	}
	
	private static void write(String text)
	{
		try {
			// The directory and file are checked on every write, so deleting them while the app
			// runs just recreates them.
			if(!logDir.exists())
				logDir.mkdirs();
			if(!logFile.exists())
				logFile.createNewFile();
			if(writer == null)
				writer = new FileWriter(logFile,true);
			writer.write(text);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
