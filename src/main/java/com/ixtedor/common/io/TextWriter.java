/*
 * A BufferedWriter that also carries a required charset, a directory path kept with a trailing
 * file separator, and a flag that marks the target as temporary. The charset is only stored for
 * callers to read. Writing still goes through the wrapped Writer, which does its own encoding.
 */
package com.ixtedor.common.io;

import java.io.BufferedWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class TextWriter extends BufferedWriter {
    
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
    
    private boolean bMediaTemporary = false;
    private Charset charset = null;
    private String strPathDir = null;
    
    /**
     * This constructor uses the buffer size sz and leaves the temporary flag false.
     */
    public TextWriter(String strPathDir, Writer out, int sz, Charset cs) {
        super(out, sz);
        
        if (cs == null)
            throw new RuntimeException("The charset can't be null.");
        
        this.charset = cs;
        
        setPathDir(strPathDir);
    }
    
    public TextWriter(String strPathDir, Writer out, Charset cs) {
        this(strPathDir, out, cs, false);
    }
    
    public TextWriter(String strPathDir, Writer out, Charset cs, boolean isTemp) {
        super(out);
        
        if (cs == null)
            throw new RuntimeException("The charset can't be null.");
        
        this.charset = cs;
        
        setPathDir(strPathDir);
        
        this.bMediaTemporary = isTemp;
    }
    
    public Charset getCharset() {
        return charset;
    }
    
    public String getCharsetName() {
        return charset.name();
    }
    
    public String getPathDir() {
        return strPathDir;
    }
    
    public void setPathDir(String strPathDir) {
        
        // Setting the path.
        this.strPathDir = (strPathDir == null || strPathDir.endsWith(System.getProperty("file.separator")) ? strPathDir
                : strPathDir + System.getProperty("file.separator"));
    }
    
    public boolean isMediaTemporary() {
        return bMediaTemporary;
    }
}
