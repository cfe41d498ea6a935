/*
 * A Swing text field that holds an integer or a float kept between a lower and an upper bound,
 * each end open or closed. setLimits sets the bounds and installs four things: a length-limited
 * document, a focus listener that records the current value, a key listener that hands each typed
 * key to NumberValidator, and an input verifier that runs verifyTextComponent. verifyTextComponent
 * parses the text, checks the bounds and rewrites the field. When the text is out of range or
 * unparsable, it falls back to the value recorded at the last focus gain. Every setText goes
 * through a BigDecimal normalization.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.NumberValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class JTextFieldNumber extends JTextFieldIxtedor {

	public enum NumberType {

		INTEGER, FLOAT
	}

	/**
	 * The first word is the lower end and the second the upper end; CLOSED includes the bound and
	 * OPEN excludes it, so CLOSED_OPEN with integer bounds 0 and 10 accepts 0 through 9.
	 */
	public enum ComparisonType {

		CLOSED_CLOSED, OPEN_OPEN, CLOSED_OPEN, OPEN_CLOSED
	}

	/**
	 * Passing all nulls to setLimits yields FLOAT, CLOSED_CLOSED, and bounds 0.0f and
	 * Float.MAX_VALUE.
	 */
	public JTextFieldNumber() {
		super();
		this.setText("0.0");
		this.setLimits(null, null, null, null);
	}

	public JTextFieldNumber(NumberType nbt, ComparisonType cpt,
			Number infValue, Number supValue) {

		super();
		// With a null type no initial text is set here, and setLimits then falls back to FLOAT.
		if (nbt == NumberType.INTEGER) {
			this.setText("0");
		} else if (nbt == NumberType.FLOAT) {
			this.setText("0.0");
		}
		this.setLimits(nbt, cpt, infValue, supValue);
	}

	/**
	 * Called on focus gain, so numPreviousValue is the value shown when editing began; unparsable
	 * text such as an empty field records the type's zero.
	 */
	private void getValue(JTextComponent jtc) {
		try {
			if (this.nbtType == NumberType.INTEGER) {
				this.numPreviousValue = Integer.parseInt(jtc.getText());
			} else if (this.nbtType == NumberType.FLOAT) {
				this.numPreviousValue = Float.parseFloat(jtc.getText());
			}
		} catch (NumberFormatException e) {
			if (this.nbtType == NumberType.INTEGER) {
				this.numPreviousValue = 0;
			} else if (this.nbtType == NumberType.FLOAT) {
				this.numPreviousValue = 0.0f;
			}
		}
	}

	/**
	 * The validator is only built from the event and stored; INTEGER adds the extra argument 0.
	 */
	private void verifyOnlyNumbers(KeyEvent evt) {

		if (this.nbtType == NumberType.FLOAT) {
			this.inOnlyNumbersObject = new NumberValidator(evt);
		} else if (this.nbtType == NumberType.INTEGER) {
			this.inOnlyNumbersObject = new NumberValidator(evt, 0);
		}
	}

	/**
	 * Not a pure check: it runs verifyTextComponent, which also rewrites or restores the text.
	 */
	public boolean isEditValid() {
		return verifyTextComponent();
	}

	/**
	 * When true, unparsable text empties the field instead of restoring the previous value.
	 */
	public void setIsPossibleNullValue(boolean isPossible) {
		this.isPossibleNullValue = isPossible;
	}

	/**
	 * Null type becomes FLOAT, null comparison becomes CLOSED_CLOSED, null bounds become zero and
	 * the type's maximum; safe to call again, as the previous listeners are removed first.
	 */
	public void setLimits(NumberType nbt, ComparisonType cpt,
			Number infValue, Number supValue) {

		// setDocument below installs a new, empty document, so the text is saved here and put back
		// afterwards.
		String oldText = this.getText();

		this.nbtType = nbt;
		this.cptType = cpt;

		if (this.nbtType == null) {
			this.nbtType = NumberType.FLOAT;
		}

		if (this.cptType == null) {
			this.cptType = ComparisonType.CLOSED_CLOSED;
		}

		if (infValue != null) {
			this.infValue = infValue;
		} else {
			if (this.nbtType == NumberType.INTEGER) {
				this.infValue = 0;
			} else if (this.nbtType == NumberType.FLOAT) {
				this.infValue = 0.0f;
			}
		}

		if (supValue != null) {
			this.supValue = supValue;
		} else {
			if (this.nbtType == NumberType.INTEGER) {
				this.supValue = Integer.MAX_VALUE;
			} else if (this.nbtType == NumberType.FLOAT) {
				this.supValue = Float.MAX_VALUE;
			}
		}

		try {
			if (this.nbtType == NumberType.INTEGER) {
				this.numPreviousValue = Integer.parseInt(this.getText());
			} else if (this.nbtType == NumberType.FLOAT) {
				this.numPreviousValue = Float.parseFloat(this.getText());
			}
		} catch (NumberFormatException e) {

			if (this.nbtType == NumberType.INTEGER) {
				this.numPreviousValue = 0;
			} else if (this.nbtType == NumberType.FLOAT) {
				this.numPreviousValue = 0.0f;
			}
		}

		final NumberFormat formater = NumberFormat.getNumberInstance(new Locale(
				"en", "US"));

		// For INTEGER the limit is the longer formatted bound including grouping commas, e.g.
		// bounds 0 and 1000 format as "0" and "1,000", giving 5; the default Integer.MAX_VALUE
		// gives "2,147,483,647", 13.
		formater.setMaximumFractionDigits(6);
		int maxLength;
		if (this.nbtType == NumberType.INTEGER) {
			maxLength = formater.format(this.infValue).length();
			final int supLength = formater.format(this.supValue).length();
			if (maxLength < supLength) {
				maxLength = supLength;
			}
		} else {
			// FLOAT fields get a fixed 24-character limit whatever the bounds.
			maxLength = 24;
		}
		this.setDocument(new FixedSizePlainDocument(maxLength));

		this.setText(oldText);

		// Without these removals each call to setLimits would stack another pair of listeners.
		if (this.fadValueRecorder != null) {
			this.removeFocusListener(this.fadValueRecorder);
		}
		if (this.kadNumberFilter != null) {
			this.removeKeyListener(this.kadNumberFilter);
		}

		// Always returns true, so focus can always leave; bad input is corrected in place rather
		// than blocking traversal.
		this.setInputVerifier(new InputVerifier() {
			public boolean verify(JComponent input) {
				JTextFieldNumber.this.verifyTextComponent();
				return true;
			}
		});

		this.fadValueRecorder = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				JTextFieldNumber.this.getValue((JTextComponent) e.getSource());
			}
		};
		this.addFocusListener(this.fadValueRecorder);

		this.kadNumberFilter = new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				JTextFieldNumber.this.verifyOnlyNumbers(e);
			}
		};
		this.addKeyListener(this.kadNumberFilter);

		// The message holds %1 and %2 placeholders that verifyTextComponent replaces with the
		// bounds.
		if (this.cptType == ComparisonType.CLOSED_CLOSED) {
			this.strMessage = this.rsbMsgs.getString("Out_of_range_closed_closed"); //$NON-NLS-1$
		} else if (this.cptType == ComparisonType.CLOSED_OPEN) {
			this.strMessage = this.rsbMsgs.getString("Out_of_range_closed_open"); //$NON-NLS-1$
		} else if (this.cptType == ComparisonType.OPEN_CLOSED) {
			this.strMessage = this.rsbMsgs.getString("Out_of_range_open_closed"); //$NON-NLS-1$
		} else if (this.cptType == ComparisonType.OPEN_OPEN) {
			this.strMessage = this.rsbMsgs.getString("Out_of_range_open_open"); //$NON-NLS-1$
		}

	}

	@Override
	public void setText(String text) {

		// Valid numbers get BigDecimal's text, e.g. "007" becomes "7"; unparsable text becomes
		// "0.0", selected so the next keystroke replaces it.
		if (text == null) {
			super.setText(null);
		} else {
			try {
				final BigDecimal number = new BigDecimal(text);
				super.setText(number.toString());
			} catch (NumberFormatException e) {
				super.setText("0.0");
				super.selectAll();
			}
		}
	}

	/**
	 * Returns false for out-of-range or unparsable text, after replacing it with the previous
	 * value or null; valid text is rewritten in normalized form.
	 */
	public boolean verifyTextComponent() {

		boolean isValid = true;
		try {

			if (this.nbtType == NumberType.INTEGER) {

				Integer number = Integer.parseInt(this.getText());
				// Bounds are truncated by intValue, so a bound of 2.7 compares as 2.
				final Integer infValueINT = this.infValue
						.intValue();
				final Integer supValueINT = this.supValue.intValue();

				if (this.cptType == ComparisonType.CLOSED_CLOSED
						|| this.cptType == ComparisonType.CLOSED_OPEN) {
					isValid = isValid
							& (number.intValue() >= infValueINT.intValue());
				} else if (this.cptType == ComparisonType.OPEN_OPEN
						|| this.cptType == ComparisonType.OPEN_CLOSED) {
					isValid = isValid
							& (number.intValue() > infValueINT.intValue());
				}

				if (this.cptType == ComparisonType.CLOSED_CLOSED
						|| this.cptType == ComparisonType.OPEN_CLOSED) {
					isValid = isValid
							& (number.intValue() <= supValueINT.intValue());
				} else if (this.cptType == ComparisonType.OPEN_OPEN
						|| this.cptType == ComparisonType.CLOSED_OPEN) {
					isValid = isValid
							& (number.intValue() < supValueINT.intValue());
				}

				if (!isValid) {
					final String errorMensage = this.strMessage.replace("%1", //$NON-NLS-1$
							infValueINT.toString()).replace("%2", //$NON-NLS-1$ //$NON-NLS-2$
							supValueINT.toString());
					// An out-of-range entry is replaced by the value recorded at focus gain.
					number = this.numPreviousValue.intValue();
				}
				this.setText(number.toString());

			} else {
				if (this.nbtType == NumberType.FLOAT) {

					BigDecimal number = new BigDecimal(this.getText());
					// The bounds go through Float.toString, so a bound of 0.1f compares as 0.1.
					final BigDecimal infValueBD = new BigDecimal(Float.toString(
							this.infValue.floatValue()));
					final BigDecimal supValueBD = new BigDecimal(Float.toString(
							this.supValue.floatValue()));

					if (this.cptType == ComparisonType.CLOSED_CLOSED
							|| this.cptType == ComparisonType.CLOSED_OPEN) {
						// BigDecimal.compareTo returns -1, 0 or 1, so "not -1" means greater than
						// or equal.
						isValid = isValid
								& (number.compareTo(infValueBD) != -1);
					} else if (this.cptType == ComparisonType.OPEN_OPEN
							|| this.cptType == ComparisonType.OPEN_CLOSED) {
						// Also excluding 0 makes the lower end strict.
						isValid = isValid
								& (number.compareTo(infValueBD) != -1 && number
										.compareTo(infValueBD) != 0);
					}

					if (this.cptType == ComparisonType.CLOSED_CLOSED
							|| this.cptType == ComparisonType.OPEN_CLOSED) {
						isValid = isValid
								& (number.compareTo(supValueBD) != 1);
					} else if (this.cptType == ComparisonType.OPEN_OPEN
							|| this.cptType == ComparisonType.CLOSED_OPEN) {
						isValid = isValid
								& (number.compareTo(supValueBD) != 1 && number
										.compareTo(supValueBD) != 0);
					}

					if (!isValid) {
						final String errorMensage = this.strMessage
								.replace("%1", infValueBD.toString()).replace( //$NON-NLS-1$
										"%2", supValueBD.toString()); //$NON-NLS-1$
						number = new BigDecimal(this.numPreviousValue
								.toString());
					}
					this.setText(number.toString());
				}
			}

		} catch (NumberFormatException e) {
			@SuppressWarnings("unused")
			final String errorMensage = this.rsbMsgs.getString("Format_Error"); //$NON-NLS-1$

			// Reached for any unparsable text, including an empty field; the result is always
			// false.
			if (!this.isPossibleNullValue) {
				if (this.nbtType == NumberType.INTEGER) {
					this.setText(((Integer) this.numPreviousValue).toString());
				} else if (this.nbtType == NumberType.FLOAT) {
					this.setText(new BigDecimal(this.numPreviousValue
							.toString()).toString());
				}
			} else {
				this.setText(null);
			}

			isValid = false;
		}

		return isValid;
	}

	private NumberType nbtType = null;

	private ComparisonType cptType = null;

	private NumberValidator inOnlyNumbersObject = null;

	private FocusAdapter fadValueRecorder = null;

	private KeyAdapter kadNumberFilter = null;

	/**
	 * Overwritten by setLimits, which every constructor calls.
	 */
	private Number infValue = Double.MIN_VALUE;

	private Number supValue = Double.MAX_VALUE;

	/**
	 * Updated by setLimits and on every focus gain; restored by verifyTextComponent on invalid
	 * input.
	 */
	private Number numPreviousValue = 0;

	private String strMessage = ""; //$NON-NLS-1$

	private boolean isPossibleNullValue = false;

	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle"); //$NON-NLS-1$
}
