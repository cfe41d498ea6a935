/*
 * Opens a PrintStream that writes to an output.log file in a given directory, or in the user's
 * home directory by default. If the file already exists it is appended to, unless it has grown
 * past the size cap, in which case it is deleted and started again. Each new instance first writes
 * a timestamp line, so every session in the log begins with its start time.
 */
package com.ixtedor.common.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.regex.Pattern;

/* PrintStream que grava em um arquivo de log (output.log),
 * por padrão na pasta home do usuário */
public class PetroExceptionLogger extends PrintStream {

	/**
	 * Size cap in bytes. It is checked only when an instance is created, so a single session can
	 * grow the file past it.
	 */
	private final static int MAX_LOGFILE_SIZE = 2128520;
	/**
	 * Matches lines that begin like the timestamp newInstance writes: a four-digit year, then
	 * month and day separated by slashes, then a dash.
	 */
	public static final Pattern PATTERN_DATE = Pattern.compile("[0-9]{4}/[0-9]+/[0-9]+-.*");

	private PetroExceptionLogger(OutputStream o) {
		super(o);
	}


	public static PetroExceptionLogger newInstance() throws Exception {
		return newInstance(System.getProperty("user.home"));
	}
	public static PetroExceptionLogger newInstance(String dirPath) throws Exception {
		File storeDir = new File(dirPath);
		if( ! storeDir.exists() ) {
			storeDir.mkdir();
		}
		File outLogFile = new File(storeDir, "output.log");
		// createNewFile returns true only when it creates the file, so append is false for a new
		// file and true for an existing one.
		boolean append = !outLogFile.createNewFile();

		// log grande demais: recomeça o arquivo
		if( append && outLogFile.length()>MAX_LOGFILE_SIZE ) {
			outLogFile.delete();
			// After the delete, createNewFile normally succeeds, so append becomes false and the
			// file starts empty.
			append = !outLogFile.createNewFile();
		}

		FileOutputStream fileOutputStream = new FileOutputStream(outLogFile, append);
		// log datetime
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1. Fields are not zero-padded, so 9:05:03 is
		// written as "9:5:3".
		fileOutputStream.write(("\r\n" + calendar.get(Calendar.YEAR) 	+ 
										"/"  + (calendar.get(Calendar.MONTH)+1) 	+
										"/"  + calendar.get(Calendar.DAY_OF_MONTH) 	+
										"-"  + calendar.get(Calendar.HOUR_OF_DAY) 	+
										":"  + calendar.get(Calendar.MINUTE) 		+
										":"  + calendar.get(Calendar.SECOND) 		+ "\r\n").getBytes());
		fileOutputStream.flush();
		return new PetroExceptionLogger(fileOutputStream);
	}
}
