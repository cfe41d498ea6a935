/*
 * Implements every UpdateProgressListener callback with an empty body. A subclass can then
 * override only the update events it cares about and ignore the rest.
 */
package com.ixtedor.common.updater.updateevent;

public class UpdateProgressAdapter implements UpdateProgressListener {

	public UpdateProgressAdapter() {
	}

	@Override
	public void updateStarted() {
	}

	@Override
	public void addMessage(String message) {
	}

	@Override
	public void exceptionRaised(Exception ex) {
	}

	@Override
	public void updateCompleted() {
	}

	@Override
	public void updateInterrupted(Exception ex) {
	}

	@Override
	public void updatePaused() {
	}

	@Override
	public void updateResumed() {
	}

	@Override
	public void updateStopped() {
	}
}
