/*
 * Two message severities, mapped by intValue to codes 2 and 1.
 */
package com.ixtedor.common.messagepostevent;

public enum EnumMessageType {
	WARNING_MESSAGE, ERROR_MESSAGE;
	public int intValue() {
		switch(this) {
			case WARNING_MESSAGE:
				return 2;
			case ERROR_MESSAGE:
				return 1;
		}
		return 0;
	}
}
