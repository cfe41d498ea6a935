/*
 * Snapshot of download progress handed to listeners. It holds the item being downloaded, how many
 * items there are and which one is current, bytes done for the current item and overall, the
 * overall expected size, and the finished items. The finished list is stored by reference rather
 * than copied, so it can keep growing after the snapshot is taken.
 */
package com.ixtedor.common.download;

import java.util.List;

public class DownloadProcessState
{	
	private DownloadModel dmCurrentDownload;
	private int intDownloadCount;
	/**
	 * One-based position of the current item: the engine sets it to 1 once anything is added and
	 * increments it after each item.
	 */
	private int intCurrentDownloadIndex;
	/**
	 * Includes bytes already on disk from an earlier run as well as bytes copied now.
	 */
	private long lCurrentDownloadedBytes;
	private long lTotalDownloadedBytes;
	/**
	 * Sum of the expected sizes of all items, so an unknown size of -1 lowers it. For example,
	 * sizes 100 and unknown give 99.
	 */
	private long lTotalDownloadSize;
	private List<DownloadModel> lstFinished;
	
	public DownloadProcessState( DownloadModel dmCurrentDownload,
								 int intDownloadCount,
								 int intCurrentDownloadIndex, 
								 long lCurrentDownloadedBytes,
								 long lTotalDownloadedBytes,
								 long lTotalDownloadSize,
								 List<DownloadModel> lstFinished )
	{
		this.dmCurrentDownload = dmCurrentDownload;
		this.intDownloadCount = intDownloadCount;
		this.intCurrentDownloadIndex = intCurrentDownloadIndex;
		this.lCurrentDownloadedBytes = lCurrentDownloadedBytes;
		this.lTotalDownloadedBytes = lTotalDownloadedBytes;
		this.lTotalDownloadSize = lTotalDownloadSize;
		this.lstFinished = lstFinished;
	}
	
	public DownloadModel getCurrentDownload() 
	{
		return dmCurrentDownload;
	}
	
	public int getCurrentDownloadIndex()
	{
		return intCurrentDownloadIndex;
	}

	public long getCurrentDownloadedBytes() 
	{
		return lCurrentDownloadedBytes;
	}
	
	public int getDownloadCount()
	{
		return intDownloadCount;
	}

	public List<DownloadModel> getFinishedDownloads() 
	{
		return lstFinished;
	}
	
	public long getTotalDownloadProcessBytes()
	{
		return lTotalDownloadSize;
	}
	
	public long getTotalDownloadedBytes()
	{
		return lTotalDownloadedBytes;
	}
	
	protected void setCurrentDownload(DownloadModel dmCurrentDownload) 
	{
		this.dmCurrentDownload = dmCurrentDownload;
	}
	
	protected void setCurrentDownloadIndex( int intCurrentDownloadIndex )
	{
		this.intCurrentDownloadIndex = intCurrentDownloadIndex;
	}

	protected void setCurrentDownloadedBytes( long lCurrentDownloadedBytes ) 
	{
		this.lCurrentDownloadedBytes = lCurrentDownloadedBytes;
	}
	
	protected void setDownloadCount( int intDownloadCount )
	{
		this.intDownloadCount = intDownloadCount;
	}

	protected void setFinishedDownloads( List<DownloadModel> lstFinished )
	{
		this.lstFinished = lstFinished;
	}
	
	protected void setTotalDownloadProcessBytes( long lTotalDownloadSize )
	{
		this.lTotalDownloadSize = lTotalDownloadSize;
	}
	
	protected void setTotalDownloadedBytes( long lTotalDownloadedBytes )
	{
		this.lTotalDownloadedBytes = lTotalDownloadedBytes;
	}
}
