package common.business.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper
{
	/**
	 * Appends text to a file in the Debug folder on external storage.
	 */
	public static void AppendToFile(String fileName, String value) throws IOException
	{
		// Any failure of mkdirs is ignored; FileWriter then throws IOException if the folder is
		// still missing.
		File root = new File(Environment.getExternalStorageDirectory(), "Debug");
		if (!root.exists())
		{
			root.mkdirs();
		}	
		File gpxfile = new File(root, fileName);
		// About this next step... i say true here to use the append parameter in file writer
		// to make sure I am not overwriting the prior file, I am APPENDING to a file
	    try (BufferedWriter bW = new BufferedWriter(new FileWriter(gpxfile, true)))
	    {
	    	// Together with newLine this ends each entry with two line breaks.
	    	bW.write(value + "\r\n");
	    	bW.newLine();
	    	bW.flush();
	    }
	}
	
	/**
	 * Copies a file to the sd card.
	 */
	public static String CopyFileToSdCard(String srcFile, String destFile)
	{
		// Returns "" on success, otherwise the exception message, which may itself be null; an
		// existing destination is overwritten.
		String msg = "";
		// Both streams are closed when the try ends, also when opening or copying throws.
		try (InputStream myInput = new FileInputStream(srcFile);
	    	OutputStream myOutput = new FileOutputStream(destFile))
		{
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	// read returns -1 at end of stream, which ends the loop.
	    	while ((length = myInput.read(buffer)) > 0){
	    		myOutput.write(buffer, 0, length);
	    	}
	    	myOutput.flush();
		}
		catch (Exception e)
		{
			msg = e.getMessage();
		}
		
		return msg;
	}
}
