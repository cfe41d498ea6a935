/*
 * Describes one download: the source URL, the local destination path and the expected size in
 * bytes, where -1 means the size is unknown.
 */
package com.ixtedor.common.download;

import java.net.URL;

public class DownloadModel
{
	private URL urlSourceFile;
	private String strDestFilePath;
	private long lFileSize;
	
	public DownloadModel( URL urlSourceFile, String strDestFilePath )
	{
		this.urlSourceFile = urlSourceFile;
		this.strDestFilePath = strDestFilePath;
		// The engine reads -1 as an unknown size and asks the server for the content length when
		// the model is added.
		this.lFileSize = -1;
	}
	
	public DownloadModel( URL urlSourceFile, String strDestFilePath, long lFileSize )
	{
		this( urlSourceFile, strDestFilePath );
		this.lFileSize = lFileSize;
	}
	
	public String getDestination() 
	{
		return strDestFilePath;
	}
	
	public long getSize() 
	{
		return lFileSize;
	}
	
	public URL getUrl() 
	{
		return urlSourceFile;
	}
	
	protected void setDestination( String strDestFilePath ) 
	{
		this.strDestFilePath = strDestFilePath;
	}
	
	protected void setSize( long lFileSize ) 
	{
		this.lFileSize = lFileSize;
	}
	
	protected void setUrl( URL urlSourceFile ) 
	{
		this.urlSourceFile = urlSourceFile;
	}
}
