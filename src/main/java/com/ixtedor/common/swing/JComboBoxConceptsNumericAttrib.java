/*
 * Fills the concept combo box with just the ontology concepts that contain a numeric attribute; a
 * null ontology adds nothing, and existing items are kept because the list is not cleared.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

@SuppressWarnings("serial")
public class JComboBoxConceptsNumericAttrib extends JComboBoxConcepts {

	public JComboBoxConceptsNumericAttrib() {
		super();
	}

	public JComboBoxConceptsNumericAttrib(ItfOntology ontology) {
		setOntology(ontology);
	}

	@Override
	public void setOntology(ItfOntology ontology) {
		if (ontology != null) {
			ItfOntologyConcept[] concepts = ontology.getConcepts();

			for (int i = 0; i < concepts.length; i++) {
				if (concepts[i].containsNumericAttribute()) {
					super.addItem(concepts[i]);
				}
			}
		}
	}
}
