package com.ixtedor.strataledge.gui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.ixtedor.strataledge.R;

/**
 * Base of the dialogs with an OK and a Cancel button. It finds the buttons R.id.btnOk and
 * R.id.btnCancel in the dialog's view and hands their clicks, with the dialog's tag, to the
 * listener set on it, or else to the activity when it is one. The listener dismisses the dialog.
 */
public abstract class AbstractOkCancelDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Receives OK and Cancel of a dialog, with the tag it was shown under.
	 */
	public interface OnDialogFragmentClickListener {
		void onDialogFragmentOk(String tag);

		void onDialogFragmentCancel(String tag);
	}

	protected Button btnOk;

	private Button btnCancel;

	private OnDialogFragmentClickListener onDialogFragmentClickListener;

	public void setOnDialogFragmentClickListener(final OnDialogFragmentClickListener listener) {
		this.onDialogFragmentClickListener = listener;
	}

	/**
	 * The listener set on this dialog, else the activity if it listens, else null.
	 */
	private OnDialogFragmentClickListener getListener() {
		if (onDialogFragmentClickListener != null) {
			return onDialogFragmentClickListener;
		}
		if (getActivity() instanceof OnDialogFragmentClickListener) {
			return (OnDialogFragmentClickListener) getActivity();
		}
		return null;
	}//getListener

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		btnOk = (Button) view.findViewById(R.id.btnOk);
		btnCancel = (Button) view.findViewById(R.id.btnCancel);
		if (btnOk != null) {
			btnOk.setOnClickListener(this);
		}
		if (btnCancel != null) {
			btnCancel.setOnClickListener(this);
		}
	}//onViewCreated

	@Override
	public void onClick(final View v) {
		final OnDialogFragmentClickListener listener = getListener();
		switch (v.getId()) {
		case R.id.btnOk:
			if (listener != null) {
				listener.onDialogFragmentOk(getTag());
			} else {
				dismiss();
			}
			break;
		case R.id.btnCancel:
			if (listener != null) {
				listener.onDialogFragmentCancel(getTag());
			} else {
				dismiss();
			}
			break;
		default:
			break;
		}
	}//onClick

	/**
	 * Puts the dialog's content in a vertical scroll view, so that it can be read on small screens.
	 */
	protected View encapsulateWithScrolling(final View view, final LayoutInflater inflater, final ViewGroup container) {
		final ScrollView scrollView = new ScrollView(inflater.getContext());
		scrollView.addView(view);
		return scrollView;
	}

	protected void setButtonOkEnabled(final boolean enabled) {
		if (btnOk != null) {
			btnOk.setEnabled(enabled);
		}
	}

	/**
	 * Sets the dialog's width in pixels; its height follows the content.
	 */
	protected void adjustWidth(final int px) {
		if (getDialog() != null) {
			getDialog().getWindow().setLayout(px, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	protected void hideKeyboard(final View view) {
		final InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Lets a view that scrolls by itself (a list, a text field) keep the vertical drags that the
	 * enclosing scroll view would otherwise take.
	 */
	protected void disallowVScrollInterceptionByParent(final View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	/**
	 * Rounds a limit to the nearest multiple of 10, halves up: 1234 gives 1230, 1235 gives 1240.
	 */
	protected static int roundLimitToZeroEnding(final int limit) {
		return Math.round(limit / 10.f) * 10;
	}
}
