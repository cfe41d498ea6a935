/*
 * Lists only the non-numeric ontology attributes of a concept, replacing whatever the combo box
 * held before.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

@SuppressWarnings("serial")
public class JComboBoxNonNumericAttributes extends JComboBoxAttributes {

	public JComboBoxNonNumericAttributes() {
		super();
	}

	public JComboBoxNonNumericAttributes(ItfOntologyConcept concept) {
		setConcept(concept);
	}

	@Override
	public void setConcept(ItfOntologyConcept concept) {

		// Clearing first means a null concept leaves the box empty.
		super.removeAllItems();

		if (concept != null) {

			ItfOntologyAttribute[] attributes;

			try {
				attributes = concept.getOntologyAttributes();

				for (int i = 0; i < attributes.length; i++) {

					ItfOntologyAttribute attribute = attributes[i];

					if (!attribute.isNumeric()) {
						super.addItem(attribute);
					}
				}
			} catch (GenericException e) {

				// On failure the error goes to ExceptionHandler and the box keeps only the
				// attributes added before it, possibly none.
				ExceptionHandler.process(e, null);
			}
		}
	}

}
