/*
 * Fills the concept combo box with just those ontology concepts that have a non-numeric attribute,
 * a non-empty ontology attribute list, and a name without CLASSIF.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

@SuppressWarnings("serial")
public class JComboBoxConceptsNonNumericAttrib extends JComboBoxConcepts {

	public JComboBoxConceptsNonNumericAttrib() {
		super();
	}

	public JComboBoxConceptsNonNumericAttrib(ItfOntology ontology) {
		setOntology(ontology);
	}

	@Override
	public void setOntology(ItfOntology ontology) {
		if (ontology != null) {
			ItfOntologyConcept[] concepts = ontology.getConcepts();

			try {
				for (int i = 0; i < concepts.length; i++) {
					if (concepts[i].containsNonNumericAttribute()) {
						// The name is upper-cased first, so the check ignores case and excludes
						// names such as Classification.
						if (!concepts[i].getName().toUpperCase().contains(
								"CLASSIF")) {
							if ((concepts[i].getOntologyAttributes() != null)
									&& (concepts[i].getOntologyAttributes().length > 0))
								super.addItem(concepts[i]);
						}
					}
				}
			} catch (GenericException e) {
				// A GenericException stops the loop, and concepts added before it stay listed.
				ExceptionHandler.process(e, null);
			}
		}
	}
}
