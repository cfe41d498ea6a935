/*
 * First-in, first-out list of downloads that keeps a running sum of their expected sizes, adding
 * on insert and subtracting on removal.
 */
package com.ixtedor.common.download;

import java.util.LinkedList;
import java.util.Queue;

public class DownloadQueue
{
	private Queue<DownloadModel> queDownloads;
	private long lTotalSize;
	
	public DownloadQueue()
	{
		queDownloads = new LinkedList<DownloadModel>();
		lTotalSize = 0;
	}
	
	public synchronized void addDownload( DownloadModel dmNew )
	{
		queDownloads.add( dmNew );
		lTotalSize += dmNew.getSize();
	}
	
	/**
	 * Returns the head without removing it, or null when the queue is empty.
	 */
	public DownloadModel getCurrent()
	{
		return queDownloads.peek();
	}
	
	public synchronized int getFileCount()
	{
		return queDownloads.size();
	}
	
	public long getTotalSize()
	{
		return lTotalSize;
	}
	
	public synchronized DownloadModel remove()
	{
		DownloadModel dmRemoved = queDownloads.poll();
		if( dmRemoved != null )
			lTotalSize -= dmRemoved.getSize();
		return dmRemoved;
	}
}
