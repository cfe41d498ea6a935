/*
 * Contract for registering listeners and broadcasting a message text and type to them.
 */
package com.ixtedor.common.messagepostevent;

public interface IMessagePostSupporter {
	public void addMessagePostListener(IMessagePostListener listener);
	public void fireMessagePost(String message, EnumMessageType type);
	public void removeAllMessagePostListeners();
	public void removeMessagePostListener(IMessagePostListener listener);
}
