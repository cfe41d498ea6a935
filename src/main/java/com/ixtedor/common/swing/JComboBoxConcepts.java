package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import javax.swing.JComboBox;

/**
 * ComboBox que lista os conceitos da ontologia 
 */
@SuppressWarnings("serial")
public class JComboBoxConcepts extends JComboBox {

	public JComboBoxConcepts() {
		super();

		super.removeAllItems();
	}

	public JComboBoxConcepts(ItfOntology ontology) {
		this();

		setOntology(ontology);
	}

	/**
	 * Retorna o item selecionado.
	 * 
	 * @return ItfOntologyConcept
	 */
	public ItfOntologyConcept getSelectedItem() {
		return (ItfOntologyConcept) super.getSelectedItem();
	}

	/**
	 * Adiciona os conceitos à lista.
	 * 
	 * @param concepts
	 */
	public void setConcepts(ItfOntologyConcept[] concepts) {
		// Appends without clearing; the array must not be null.
		for (int i = 0; i < concepts.length; i++) {
			super.addItem(concepts[i]);
		}
	}

	/**
	 * Appends to the current items; a null ontology changes nothing.
	 */
	public void setOntology(ItfOntology ontology) {
		if (ontology != null) {
			ItfOntologyConcept concepts[] = ontology.getConcepts();
			for (int i = 0; i < concepts.length; i++) {
				super.addItem(concepts[i]);
			}
		}
	}

}
