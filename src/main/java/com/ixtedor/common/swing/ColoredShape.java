package com.ixtedor.common.swing;

import java.io.Serializable;

/**
 * The visual representation of a point group.
 */
@SuppressWarnings("serial")
public class ColoredShape implements Cloneable, Serializable {

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
