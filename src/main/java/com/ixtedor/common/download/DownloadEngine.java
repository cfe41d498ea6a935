package com.ixtedor.common.download;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs queued downloads one after another on its own thread. Every listener callback except
 * downloadInterrupted is posted to the AWT event queue.
 */
public class DownloadEngine implements Runnable
{
	private enum DownloadStatus { NOT_STARTED, IN_PROGRESS, ERROR, FINISHED };
	
	private final int MAX_BUFFER_SIZE = 1024;
	private boolean downloadFailed;
	private DownloadListener dlListener;
	private DownloadQueue dqDownloads;
	private volatile DownloadStatus eStatus;
	private int intDownloadCount;
	private int intCurrentDownloadIndex;
	private long lCurrentDownloadedBytes;
	private long lTotalDownloadedBytes;
	private long lTotalDownloadSize;
	
	private List<DownloadModel> lstFinished;
	
	public DownloadEngine()
	{
		downloadFailed = false;
		
		init();
	}
	
	public DownloadEngine( DownloadListener dlListener )
	{
		this();
		
		this.dlListener = dlListener;
	}
	
	/**
	 * Resumes from the bytes already in the destination file. A timeout is rethrown to run(); any
	 * other failure sets downloadFailed, which ends the queue loop in run().
	 */
	private void downloadFile( DownloadModel dmFile ) throws SocketTimeoutException
	{
		InputStream is = null;
		lCurrentDownloadedBytes = 0;
		RandomAccessFile raf = null;
		
		try 
		{
			raf = new RandomAccessFile( dmFile.getDestination(), "rw" );
				
			/****************************************************************************/
				
				long size = raf.length(); // Check for size of the file
				lTotalDownloadedBytes += size; // Bytes already on disk count towards the total
				// A length on disk that equals the expected size means the file is already complete.
				if( size == dmFile.getSize() )
					return;
				
				if( lCurrentDownloadedBytes == 0 ) // Resume after the bytes already on disk
					lCurrentDownloadedBytes = size;
				
				// With 4096 bytes on disk, writing continues at offset 4096 and the request asks
				// for "bytes=4096-".
				raf.seek( lCurrentDownloadedBytes );
				HttpURLConnection con = ( HttpURLConnection ) dmFile.getUrl().openConnection();
				
				con.setConnectTimeout( 5000 );
				con.setReadTimeout( 5000 );
				con.setRequestProperty( "Range", "bytes=" + lCurrentDownloadedBytes + "-" );
				con.connect();
				
				// Any status outside 200-299 ends in the failure branch.
				if( ( con.getResponseCode() / 100 ) != 2 ) // then download cannot continue
					throw new Exception();
				
				// A plain 200 means the range was ignored and the whole file follows, so start over.
				if( lCurrentDownloadedBytes > 0 && con.getResponseCode() == HttpURLConnection.HTTP_OK )
				{
					lTotalDownloadedBytes -= lCurrentDownloadedBytes;
					lCurrentDownloadedBytes = 0;
					raf.setLength( 0 );
					raf.seek( 0 );
				}
				
				// An unknown length (-1) or a zero length also counts as a failure.
				boolean validContentLength = con.getContentLength() < 1 ? false : true;
				if( !validContentLength ) // Invalid content length
					throw new Exception();
				
				// Starting download
				is = con.getInputStream();
				byte[] bs = new byte[ MAX_BUFFER_SIZE ];
				// The engine only copies while eStatus is IN_PROGRESS, which run() sets before the
				// queue is walked.
				while( eStatus == DownloadStatus.IN_PROGRESS )
				{	
					int read = is.read( bs );
					if( read == -1 ) // Download completed
						break;
					
					raf.write( bs, 0, read );
					lCurrentDownloadedBytes += read;
					lTotalDownloadedBytes += read;
					// Posts one update for each chunk of up to 1024 bytes, each with a new state
					// object.
					fireDownloadUpdated( getState() ); 
				}
			
			/****************************************************************************/
		}
		catch ( SocketTimeoutException e1 )
		{
			// Unable to reach the host. The caller handles it.
			throw e1;
		} catch ( Exception e2 ) 
		{
			// Some other error has occured
			downloadFailed = true;
			fireDownloadFailed();
		} finally 
		{
			if( raf != null ) try { raf.close(); } catch ( IOException e ) { /* Since its finally close. its ok to wipe-out the exception. */ }
			if( is != null ) try { is.close(); } catch ( IOException e ) { /* Since its finally close. its ok to wipe-out the exception. */ }
		}
	}
	
	private void fireDownloadFailed() 
	{
		EventQueue.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				if( dlListener != null )
					dlListener.downloadFailed();
			}
		});
	}

	private void fireDownloadFinished( DownloadProcessState state ) 
	{
		final DownloadProcessState newState = state;
		EventQueue.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				// FINISHED is set on the event thread just before the listener is told.
				eStatus = DownloadStatus.FINISHED;
				if( dlListener != null )
					dlListener.downloadFinished( newState );
			}
		});
	}
	
	/**
	 * Runs on the calling thread, and dlListener must be non-null.
	 */
	private void fireDownloadInterrupted( Exception e )
	{
		dlListener.downloadInterrupted( e );
	}

	private void fireDownloadStarted( DownloadProcessState state ) 
	{
		final DownloadProcessState newState = state;
		EventQueue.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				eStatus = DownloadStatus.IN_PROGRESS;
				if( dlListener != null )
					dlListener.downloadStarted( newState );
			}
		});
	}

	private void fireDownloadUpdated( DownloadProcessState state ) 
	{
		final DownloadProcessState newState = state;
		EventQueue.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				if( dlListener != null )
					dlListener.downloadUpdated( newState );
			}
		});
	}
	
	private void init()
	{
		dqDownloads = new DownloadQueue();
		eStatus = DownloadStatus.NOT_STARTED;
		intDownloadCount = 0;
		intCurrentDownloadIndex = 0;
		lCurrentDownloadedBytes = 0;
		lTotalDownloadedBytes = 0;
		lTotalDownloadSize = 0;
		lstFinished = new CopyOnWriteArrayList<DownloadModel>();
	}
	
	/**
	 * Only accepted before the engine starts; returns false otherwise. An unknown size (-1) is
	 * filled in from the content length. If that lookup throws, -1 is still added to the total.
	 */
	public boolean addDownload( DownloadModel dmNew )
	{
		if( eStatus != DownloadStatus.NOT_STARTED )
			return false;
		
		if( dmNew.getSize() == -1 )
		{
			try 
			{
				HttpURLConnection con = ( HttpURLConnection ) dmNew.getUrl().openConnection();
				dmNew.setSize( con.getContentLength() );
				con.disconnect();
			} 
			catch ( IOException e ) 
			{
				// Ok ... no worries. The size just stays unknown.
			}
		}
		
		dqDownloads.addDownload( dmNew );
		lTotalDownloadSize += ( dmNew.getSize() );
		intDownloadCount++;
		// The index is 1-based and run() adds one after each file.
		intCurrentDownloadIndex = 1;
		return true;
	}
	
	public DownloadProcessState getState()
	{	
		return new DownloadProcessState( dqDownloads.getCurrent(), 
										 intDownloadCount, 
										 intCurrentDownloadIndex, 
										 lCurrentDownloadedBytes, 
										 lTotalDownloadedBytes, 
										 lTotalDownloadSize,
										 lstFinished);
	}
	
	public void run() 
	{
		if( dqDownloads.getFileCount() > 0 )
		{	
			eStatus = DownloadStatus.IN_PROGRESS;
			fireDownloadStarted( getState() );
			
			while( dqDownloads.getFileCount() > 0 && !downloadFailed )
			{
				DownloadModel dmCurrent = dqDownloads.getCurrent();
				try 
				{
					downloadFile( dmCurrent );
				} 
				catch ( SocketTimeoutException e1) 
				{
					// was unable to reach the host
					fireDownloadFailed();
				}
				// The head moves to the finished list whether or not it completed. A timeout
				// leaves downloadFailed false, so the next file is still tried.
				lstFinished.add( dmCurrent );
				dqDownloads.remove();
				intCurrentDownloadIndex++;
			}
			
			// Finished is only reported when no file set downloadFailed.
			if( !downloadFailed )
			{
				fireDownloadFinished( getState() );
			}
		}
	}
	
	public void start()
	{
		// Each call starts a new thread over the same queue.
		Thread t = new Thread( this );
		t.start();
	}
	
}
