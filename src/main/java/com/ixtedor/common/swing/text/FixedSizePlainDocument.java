package com.ixtedor.common.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain text document that holds at most maxLength characters: an insertion that would pass the
 * limit is refused as a whole.
 */
public class FixedSizePlainDocument extends PlainDocument {

	private final int maxLength;

	public FixedSizePlainDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str != null && getLength() + str.length() <= maxLength) {
			super.insertString(offset, str, attr);
		}
	}
}
