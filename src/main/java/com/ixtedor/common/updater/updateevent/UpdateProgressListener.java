/*
 * Declares the callbacks an updater reports through: start, free-text messages, raised exceptions,
 * completion, interruption, pause, resume and stop. Extending EventListener marks it as a listener
 * type.
 */
package com.ixtedor.common.updater.updateevent;

import java.util.EventListener;

public interface UpdateProgressListener extends EventListener {
	public void updateStarted();

	public void addMessage(String message);

	public void exceptionRaised(Exception ex);

	public void updateCompleted();

	public void updateInterrupted(Exception ex);

	public void updatePaused();

	public void updateResumed();

	public void updateStopped();
}
