/*
 * Polls one directory on its own thread and tells registered listeners about files that pass the
 * filter and have not been seen before. run calls check in a loop with a pause between passes
 * until end sets the volatile stop flag; check can also be called directly. Every reported file is
 * kept in lstDetectedFiles for the watcher's lifetime and is never removed, so each file is
 * reported once. Files already present at the first check are reported as new.
 */
package com.ixtedor.common.io;

import java.io.File;
import java.io.FileFilter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Detects when new files appear and notifies the event.
 * 
 */
public class FileWatcher extends Thread {
    
    // ---------------- Inner constants --------------//
    
    private static final FileFilter DEFAULT_FILTER = new FileFilter() {
        @Override
        public boolean accept(File arg) {
            return true; // accept all files
        }
    };

    /**
     * The default pause between passes is 400 ms.
     */
    private static final long SLEEP_MILIS = 400L;
    
    // ------------------ Inner types ----------------//
    
    public interface FileDetectedListener {
        
        /**
         * Receives the batch of new files found in one pass, on the thread that ran check.
         */
        public void fileFound(List<File> newfiles);
    }
    
    // ----------------- Inner attributes ---------------//
    
    private FileFilter fFilter = DEFAULT_FILTER;
    private File fDir = null;
    
    private List<File> lstDetectedFiles = new ArrayList<File>();
    private List<FileDetectedListener> arListeners = new ArrayList<FileDetectedListener>();
    
    /**
     * The constructors without a sleep time pass SLEEP_MILIS.
     */
    private long lngSleepMilis = SLEEP_MILIS;
    
    /**
     * Marked volatile so that a call to end from another thread is seen by the loop in run.
     */
    private volatile boolean bEnd = false;
    
    // ---------------- Constructors --------------//
    
    public FileWatcher(FileFilter strInExtentionFilter, String strInDirectoryToCheck) {
        this(strInExtentionFilter, strInDirectoryToCheck, SLEEP_MILIS);
    }
    
    public FileWatcher(FileFilter fInFilter, String strInDirectoryToCheck, long lngInSleepTimeMilis) {
        this.fDir = new File(strInDirectoryToCheck);
        this.lngSleepMilis = lngInSleepTimeMilis;
        this.fFilter = fInFilter;
        // A path that is not an existing directory fails at construction time with
        // InvalidParameterException.
        if (!fDir.isDirectory())
            throw new InvalidParameterException(strInDirectoryToCheck + " not a directory");
        
    }
    
    public FileWatcher(String strInDirectoryToCheck) {
        this(DEFAULT_FILTER, strInDirectoryToCheck, SLEEP_MILIS);
    }
    
    // ------------------------- Private operations -------------------------//
    
    private void fireFileDetected(List<File> newfiles) {
        for (FileDetectedListener fListener : arListeners)
            fListener.fileFound(newfiles);
    }
    
    // -------------------- Public operations ---------------------//
    
    public void addFileDetectedListener(FileDetectedListener fListener) {
        arListeners.add(fListener);
    }
    
    public void check() {
        List<File> newFiles = new ArrayList<File>();
        File[] children = fDir.listFiles(fFilter);
        // listFiles returns null when the directory can't be read, for example after it is
        // removed, and that pass is skipped.
        if (children == null)
            return;
        for (int i = 0; i < children.length; i++) {
            // File equality compares paths, so a file deleted and recreated under the same name is
            // not reported again.
            if (!lstDetectedFiles.contains(children[i])) {
                newFiles.add(children[i]);
            }
        }
        if (newFiles.size() > 0) {
            lstDetectedFiles.addAll(newFiles);
            fireFileDetected(newFiles);
        }
    }
    
    /**
     * 
     * Marks the operation as finished.
     * 
     */
    public void end() {
        this.bEnd = true;
    }
    
    public void removeFileDetectedListener(FileDetectedListener fListener) {
        arListeners.remove(fListener);
    }
    
    // ---------------------- Overriden operations -------------------------//
    
    @Override
    public void run() {
        // end takes effect only after the current sleep, so stopping can lag by up to one pause.
        // An interrupt just cuts that sleep short.
        while (!bEnd) {
            check();
            // To reduce the intensive use of the disk.
            try {
                sleep(lngSleepMilis);
            } catch (InterruptedException e) {
            }
        }
    }
}
