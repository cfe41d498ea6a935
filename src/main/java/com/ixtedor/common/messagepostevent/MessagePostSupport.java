/*
 * Keeps a list of listeners and, on fireMessagePost, wraps the text and type in one event and
 * passes it to each listener in order of registration.
 */
package com.ixtedor.common.messagepostevent;

import java.util.ArrayList;
import java.util.List;

public class MessagePostSupport implements IMessagePostSupporter {
	List<IMessagePostListener> lstListeners = null;

	public MessagePostSupport() {
		this.lstListeners = new ArrayList<IMessagePostListener>(0);
	}

	public final void addMessagePostListener(IMessagePostListener listener) {
		// Duplicates are allowed, so a listener added twice is notified twice per message.
		this.lstListeners.add(listener);
	}

	public final void fireMessagePost(String message, EnumMessageType type) {
		MessagePostEvent evt = new MessagePostEvent(this, message, type);
		// A listener that adds or removes listeners inside messagePosted makes this loop throw
		// ConcurrentModificationException.
		for (IMessagePostListener listener : this.lstListeners) {
			listener.messagePosted(evt);
		}
	}

	public final void removeAllMessagePostListeners() {
		this.lstListeners.clear();
	}

	public final void removeMessagePostListener(IMessagePostListener listener) {
		// Removes only the first matching registration.
		this.lstListeners.remove(listener);
	}
}
