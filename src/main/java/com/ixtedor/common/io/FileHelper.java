/*
 * Static file utilities: a directory write check, file copy, writing bytes to a temporary file,
 * recursive delete, reading a whole file, splitting names at the last dot, and writing lines of
 * text. canWrite, copyFile, deleteDir and write report failure by returning false. createTempFile
 * and getByteArrayFromFile pass IOException on to the caller.
 */
package com.ixtedor.common.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FileHelper {
    
    // -- Inner constructors --
    
    private FileHelper() {
    }
    
    // -- Operations --
    
    public static boolean canWrite(String strPathNameDir) {
        // Creates a temporary file to check the writing.
        File fTmp = new File(strPathNameDir + System.getProperty("file.separator") + "canWriteTMP.abc");
        boolean bolResult = false;
        try {
            // The check passes only when the probe file is newly created here; if a file of that
            // name already exists, the result is false.
            bolResult = fTmp.createNewFile();
            // Deletes the temporary file.
            fTmp.delete();
        } catch (IOException e) {
            bolResult = false;
        }
        // Returns the result.
        return bolResult;
    }
    
    /**
     * Copies in 1024-byte chunks until read reports no more bytes. Try-with-resources closes both
     * streams even when a write fails, and any IO error is printed and gives false.
     */
    public static boolean copyFile(String strFileSource, String strFileTarget) {
        
        boolean bolCompletedOk = false;
        
        try {
            
            File fSource = new File(strFileSource);
            File fTarget = new File(strFileTarget);
            
            // Closes the files.
            try (InputStream inS = new FileInputStream(fSource);
                    OutputStream outT = new FileOutputStream(fTarget)) {
                byte[] byaBuffer = new byte[1024];
                
                int intBytesReaded = 0;
                
                while ((intBytesReaded = inS.read(byaBuffer)) > 0)
                    outT.write(byaBuffer, 0, intBytesReaded);
            }
            
            bolCompletedOk = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return bolCompletedOk;
    }
    
    public static File createTempFile(IxtedorFile fileTmp) throws IOException {
        String strPrefijoTmp = fileTmp.getPrefix();
        
        // Generates prefix
        if (strPrefijoTmp.isEmpty() || strPrefijoTmp.length() <= 2) {
            UUID id = UUID.randomUUID();
            strPrefijoTmp += id.toString().substring(0, 3);
        }
        
        // Creates temporal file.
        File fTmp = File.createTempFile(strPrefijoTmp, "." + fileTmp.getSuffix());
        // Set parameter to delete temporal file when finish the program.
        fTmp.deleteOnExit();
        // The file is first marked with deleteOnExit, so it is removed when the JVM ends, and then
        // the held bytes are written into it.
        try (FileOutputStream outTmp = new FileOutputStream(fTmp)) {
            outTmp.write(fileTmp.getBytes());
        }
        
        return fTmp;
    }
    
    /**
     * Deletes children depth-first, because File.delete fails on a directory that is not empty.
     * The first child that can't be deleted stops the walk and returns false, leaving the
     * remaining entries in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
        
        return dir.delete();
    }
    
    public static byte[] getByteArrayFromFile(File file) throws IOException {
        // The array is sized from file.length(), and readNBytes fills it until that count or the
        // end of the file. If the file shrinks meanwhile, the trailing bytes stay zero.
        byte[] result = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            input.readNBytes(result, 0, result.length);
        }
        return result;
    }
    
    public static String getPrefix(File file) {
        if (file != null) {
            String strFileName = file.getName();
            // Everything before the last dot; a name with no dot returns the whole name.
            return strFileName.lastIndexOf(".") < 0 ? strFileName : strFileName.substring(0, strFileName.lastIndexOf("."));
        }
        return null;
    }
    
    public static String getSuffix(File file) {
        if (file != null) {
            String strFileName = file.getName();
            // Everything after the last dot: "photo.tar.gz" gives "gz". A name with no dot gives
            // lastIndexOf -1, so the whole name comes back.
            return strFileName.substring(strFileName.lastIndexOf(".") + 1, strFileName.length());
        }
        return null;
    }
    
    public static boolean write(String strFileName, String[] strarLines) {
        
        boolean bolEverythingOK = false;
        
        if (strarLines != null) {
            try {
                // Close the bWriter.
                try (BufferedWriter bWriter = new BufferedWriter(new FileWriter(strFileName))) {
                    for (int i = 0; i < strarLines.length; i++) {
                        bWriter.write(strarLines[i]);
                        bWriter.newLine();
                    }
                }
                
                // A null array or any IO error leaves the result false, and the exception is
                // discarded.
                bolEverythingOK = true;
                
            } catch (IOException e) {
                
            }
        }
        
        return bolEverythingOK;
    }
}
