package com.ixtedor.strataledge.metamodel.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.metamodel.IDepth;

/**
 * This class represents an abstract default implementation for all entities placed at a depth
 */
public abstract class AbstractDepth extends AbstractEntity implements IDepth {

	/**
	 * The depth of the entity
	 */
	private int intDepth = 0;

	/**
	 * Creates an <code>AbstractDepth</code> with no parameters 
	 */
	public AbstractDepth() {
		super();
	}

	/**
	 * Creates an <code>AbstractDepth</code> with the id parameters given by <code>idObject</code>
	 * @param idObject The <code>IDObject</code> that identifies the entity
	 */
	public AbstractDepth(IDObject idObject) {
		super(idObject);
	}

	/**
	 * Returns the depth of the entity
	 * @return An integer value with the depth
	 */
	@Override
	public int getDepth() {
		return intDepth;
	}

	/**
	 * Sets the depth of the entity
	 * @param depth The new depth
	 */
	@Override
	public void setDepth(int depth) {
		intDepth = depth;
	}
}
