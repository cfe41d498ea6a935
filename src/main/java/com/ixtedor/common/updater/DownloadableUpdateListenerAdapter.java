package com.ixtedor.common.updater;

import com.ixtedor.common.download.DownloadListener;
import com.ixtedor.common.download.DownloadProcessState;
import com.ixtedor.common.updater.updateevent.UpdateProgressAdapter;

/**
 * Listener of a whole update: its progress and the downloads it makes. Every callback is a no-op,
 * so a subclass overrides only the events it needs.
 */
public class DownloadableUpdateListenerAdapter extends UpdateProgressAdapter implements DownloadListener {

    public DownloadableUpdateListenerAdapter() {
    }

    @Override
    public void downloadStarted(DownloadProcessState state) {
    }

    @Override
    public void downloadUpdated(DownloadProcessState state) {
    }

    @Override
    public void downloadFinished(DownloadProcessState state) {
    }

    @Override
    public void downloadInterrupted(Exception e) {
    }

    @Override
    public void downloadFailed() {
    }
}
