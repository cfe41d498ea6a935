package com.ixtedor.common.swing;

/**
 * Tracks the largest text width and height seen. Sizes only grow, and hasChanged stays true until
 * setChanged resets it.
 */
public class MenuItemSizeHelper {

	private static final int FIT_H_SIZE = 2;
	private static final int FIT_W_SIZE = 70;

	private int textWSize = 0;
	private int textHSize = 0;
	private boolean hasChanged = false;

	public MenuItemSizeHelper() {
	}

	/**
	 * @return the textHSize
	 */
	public int getTextHSize() {
		// Height is doubled and width padded by 70: 15 tall and 100 wide give 30 and 170.
		return (this.textHSize * MenuItemSizeHelper.FIT_H_SIZE);
	}

	/**
	 * @return the textWSize
	 */
	public int getTextWSize() {
		return (this.textWSize + MenuItemSizeHelper.FIT_W_SIZE);
	}

	/**
	 * @return <code>true</code> if the size has changed.
	 */
	public boolean hasChanged() {
		return this.hasChanged;
	}

	/**
	 * @param textHSize
	 *            The height size of a text.
	 * @return <code>true</code> if the size has changed.
	 */
	public boolean newHSize(int textHSize) {
		// Equal or smaller sizes are ignored and leave the changed flag as it is.
		if (textHSize <= this.textHSize) {
			return false;
		}
		this.textHSize = textHSize;
		this.hasChanged = true;
		return true;
	}

	/**
	 * @param textWSize
	 *            The width size of a text.
	 * @return <code>true</code> if the size has changed.
	 */
	public boolean newWSize(int textWSize) {
		if (textWSize <= this.textWSize) {
			return false;
		}
		this.textWSize = textWSize;
		this.hasChanged = true;
		return true;
	}

	public void setChanged(boolean changed) {
		this.hasChanged = changed;
	}

}
