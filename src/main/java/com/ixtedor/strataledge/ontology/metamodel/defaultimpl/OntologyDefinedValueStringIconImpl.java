/*
 * Base icon value: an ordered defined value that holds raw icon bytes. It compares by ordering and
 * counts two values as equal by their value.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueStringIconImpl 
	extends OntologyDefinedValueIndexImpl 
	implements IOntologyDefinedValueStringIcon {

	protected byte[] iconData;
	
	protected OntologyDefinedValueStringIconImpl(Integer id, int ordering, Map<Locale, String> value, Locale locale, byte[] iconData) {
		super(id, ordering, value, locale);
		// Goes through setIconData, so an override in a subclass runs before that subclass's own
		// fields are set.
		setIconData(iconData);
	}

	@Override
	public int compareTo(OntologyDefinedValueIndex another) {
		// Subtracts the orderings, so 3 against 7 gives -4. Orderings at extreme int values can
		// overflow the difference.
		return this.getOrdering() - another.getOrdering();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality looks only at getValue, so id, ordering and icon bytes are ignored. A value
		// whose getValue is null is not equal to anything, not even itself.
		if (!(obj instanceof IOntologyDefinedValueStringIcon))
			return false;
		IOntologyDefinedValueStringIcon other = (IOntologyDefinedValueStringIcon) obj;
		return getValue() != null && getValue().equals(other.getValue());
	}

	@Override
	public byte[] getIconData() {
		return this.iconData;
	}

	@Override
	public void setIconData(byte[] iconData) {
		this.iconData = iconData;
	}
}
