/*
 * Event carrying a message text and its type, with the firing object as source. Both values are
 * set only by the constructor and have no setters.
 */
package com.ixtedor.common.messagepostevent;

import java.util.EventObject;

public class MessagePostEvent extends EventObject {
	private String strMessageText = null;
	private EnumMessageType eMessageType = null;

	public MessagePostEvent(Object source, String strMessageText,
			EnumMessageType eMessageType) {
		// EventObject throws IllegalArgumentException for a null source.
		super(source);

		this.strMessageText = strMessageText;
		this.eMessageType = eMessageType;
	}

	public String getText() {
		return this.strMessageText;
	}

	public EnumMessageType getType() {
		return this.eMessageType;
	}
}
