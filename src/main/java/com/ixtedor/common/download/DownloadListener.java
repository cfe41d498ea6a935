/*
 * Callbacks a download engine uses to report start, progress, normal finish, interruption and
 * failure.
 */
package com.ixtedor.common.download;

public interface DownloadListener
{
	void downloadStarted( DownloadProcessState state );
	void downloadUpdated( DownloadProcessState state );
	void downloadFinished( DownloadProcessState state );
	void downloadInterrupted( Exception e );
	void downloadFailed();
}
