/*
 * A serializable holder for file contents plus a name prefix and suffix. FileHelper.createTempFile
 * uses them to name a temporary file and write the bytes into it. The byte array is kept and
 * handed out by reference.
 */
package com.ixtedor.common.io;

import java.io.Serializable;

public class IxtedorFile implements Serializable {
	
    private byte[] bytes;
	private String prefix; 
	private String suffix;

	public IxtedorFile(String prefix, String suffix, byte[] bytes) {
		this.prefix = prefix;
		this.suffix = suffix;
		this.bytes  = bytes;
	}
	
	public byte[] getBytes() {
		return bytes;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public String getSuffix() {
		return suffix;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
