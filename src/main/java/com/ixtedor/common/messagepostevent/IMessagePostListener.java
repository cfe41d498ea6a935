/*
 * Callback receiving each MessagePostEvent fired by a message post supporter.
 */
package com.ixtedor.common.messagepostevent;

public interface IMessagePostListener {
	public void messagePosted(MessagePostEvent evt);
}
