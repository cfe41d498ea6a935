package com.ixtedor.strataledge.gui.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtedor.strataledge.R;

/**
 * Seek bar that has a text box that indicates bar value in measure units.
 * Supports only vertical orientation.
 * 
 * Event handling flow:
 * 
 * Seek bar value changes <-------------> Text box value <-------------> other observers
 * 
 *
 */
public class VerticalSeekBarComponent extends RelativeLayout {

	/**
	 * One object acts as seek bar listener, text watcher, editor action listener and click
	 * listener. It keeps the text box and the seek bar in step, and forwards seek bar events to
	 * the single external listener.
	 */
	private class VerticalSliderChangesListener implements
								  	    SeekBar.OnSeekBarChangeListener,
								  	    TextWatcher,
								  	    TextView.OnEditorActionListener,
								  	    OnClickListener {

		// TODO : Change the implementation to a seek bar listener list
		private SeekBar.OnSeekBarChangeListener externalListener;
		// Used to hide the soft keyboard
		private final InputMethodManager softKeyboardController = (InputMethodManager) getContext().getApplicationContext()
																								    .getSystemService(Context.INPUT_METHOD_SERVICE);

		public VerticalSliderChangesListener() {

		}

		@Override
		public void afterTextChanged(Editable value) {
			// Rules kept on every edit: an emptied field becomes "0", and "05" becomes "5". A
			// value above the seek bar max loses its last typed digit; for example, with max 50,
			// "57" becomes "5". Each edit made here runs the watcher again, so the corrected text
			// is checked too.
			if (value.length() > 0) {
				if (value.length() == 2 &&
					value.charAt(0) == CHAR_ZERO) {
					value.delete(0, 1);
				}
				int parsedValue = Integer.parseInt(value.toString());
				if (parsedValue > verticalSeekBar.getMax()) {
					value.delete(value.length() - 1, value.length());
				}
			} else {
				value.insert(0, STRING_ZERO);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * Pushes the typed value to the seek bar and reports the end of tracking to the external
		 * listener, as a finished drag would.
		 */
		public void commitChanges() {
			// Seek bar max is the absolute maximum
			int progress = Integer.parseInt(fieldValue.getText()
					.toString());
			verticalSeekBar.setProgress(progress);
			onStopTrackingTouch(verticalSeekBar);
			fieldValue.clearFocus();
		}

		// Clicking the component will hide the soft keyboard
		@Override
		public void onClick(View v) {
			// Hide the soft keyboard on user request
			softKeyboardController.hideSoftInputFromWindow(getWindowToken(), 0);
			// The seek bar is the source of truth here, so uncommitted typing is replaced by its
			// progress.
			syncTextValue();
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only Done commits. Other actions return false so their default handling still runs.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				commitChanges();
				softKeyboardController.hideSoftInputFromWindow(getWindowToken(), 0);
				return true;
			}
			return false;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (externalListener != null) {
				externalListener.onProgressChanged(seekBar, progress, fromUser);
			}
			// Text is rewritten only when it differs, so the watcher is not triggered for an
			// unchanged value.
			if (fieldValue.getText().length() > 0) {
				int valueFromText = Integer.parseInt(fieldValue.getText().toString());
				if (progress != valueFromText) {
					fieldValue.setText(String.valueOf(progress));
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (externalListener != null) {
				externalListener.onStartTrackingTouch(seekBar);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (externalListener != null) {
				externalListener.onStopTrackingTouch(seekBar);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
			this.externalListener = listener;
		}

		/**
		 * Discards uncommitted input by restoring the text from the seek bar progress.
		 */
		public void syncTextValue() {
			int valueFromText = Integer.parseInt(fieldValue.getText()
					.toString());
			int progress = verticalSeekBar.getProgress();
			if (valueFromText != progress) {
				fieldValue.setText(String.valueOf(progress));
			}
			fieldValue.clearFocus();
		}
	}

	private static final String EMPTY_SPACE = " ";
	private static final String STRING_ZERO = "0";
	private static final char CHAR_ZERO = '0';
	private TextView fieldMeasureUnit;
	private EditText fieldValue;
	/**
	 * Field initializers run after the RelativeLayout constructor, so getContext() used inside the
	 * listener is already set.
	 */
	private VerticalSliderChangesListener listener = new VerticalSliderChangesListener();
	private VerticalSeekBar verticalSeekBar;

	/**
	 * Interface constructor
	 * 
	 * @param context Current context
	 */
	public VerticalSeekBarComponent(Context context) {
		this(context, null, 0);
	}

	/**
	 * Constructor for XML value getters
	 * 
	 * @param context Current context
	 * @param attrs Attribute list
	 */
	public VerticalSeekBarComponent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * XML inflate constructor
	 * 
	 * @param context Current context
	 * @param attrs Attribute list
	 * @param defStyle Custom xml style attributes
	 */
	public VerticalSeekBarComponent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Back released before the soft keyboard handles it: drop uncommitted input. The event is
		// still passed on.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
				event.getAction() == KeyEvent.ACTION_UP) {
			listener.syncTextValue();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public int getValue() {
		return verticalSeekBar.getProgress();
	}

	@Override
	protected void onFinishInflate() {
		// The children come from the layout with these ids. The fields stay null until inflation
		// finishes, so the setters below only work after that.
		super.onFinishInflate();
		// Clicking the view box will hide the soft keyboard
		setOnClickListener(listener);
		// Seek bar value
		fieldValue = ((EditText) findViewById(R.id.verticalSeekBarEditText));
		fieldValue.addTextChangedListener(listener);
		fieldValue.setOnEditorActionListener(listener);
		fieldValue.setSelectAllOnFocus(true);
		// Measure unit
		fieldMeasureUnit = (TextView) findViewById(R.id.verticalSeekBarTextView);
		// The seek bar itself
		verticalSeekBar = (VerticalSeekBar) findViewById(R.id.verticalSeekBar);
		verticalSeekBar.setOnSeekBarChangeListener(listener);
	}

	public void setMax(int max) {
		verticalSeekBar.setMax(max);
	}

	public void setMeasureUnit(String measureUnit) {
		// The leading space keeps the unit apart from the number.
		fieldMeasureUnit.setText(EMPTY_SPACE + measureUnit);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		this.listener.setOnSeekBarChangeListener(listener);
	}

	public void setValue(int value) {
		this.verticalSeekBar.setProgress(value);
		// Text is also set directly, because onProgressChanged only fires when the progress
		// actually changes.
		this.fieldValue.setText(String.valueOf(value));
	}
}
