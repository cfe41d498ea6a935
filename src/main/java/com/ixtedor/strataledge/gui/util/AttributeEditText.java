package com.ixtedor.strataledge.gui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that tells a listener when the back key is pressed while the soft keyboard is up,
 * before the keyboard is closed.
 */
public class AttributeEditText extends EditText {

	public interface SoftKeyboardListener {
		/**
		 * @return true to consume the back key
		 */
		boolean onSoftKeyboardBackButtonPressed();
	}

	private SoftKeyboardListener softKeyboardListener;

	public AttributeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& softKeyboardListener != null
				&& softKeyboardListener.onSoftKeyboardBackButtonPressed()) {
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setSoftKeyboardListener(SoftKeyboardListener listener) {
		softKeyboardListener = listener;
	}
}
