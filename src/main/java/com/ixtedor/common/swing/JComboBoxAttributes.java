package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import javax.swing.JComboBox;

/**
 * ComboBox que lista os atributos do conceito ontológico 
 */
@SuppressWarnings("serial")
public class JComboBoxAttributes extends JComboBox {

	public JComboBoxAttributes() {
		super();
	}

	public JComboBoxAttributes(ItfOntologyConcept concept) {
		this();

		setConcept(concept);
	}

	/**
	 * Retorna o item selecionado.
	 * 
	 * @return ItfOntologyAttribute
	 */
	public ItfOntologyAttribute getSelectedItem() {
		// The cast fails if an item of another type was added through addItem.
		return (ItfOntologyAttribute) super.getSelectedItem();
	}

	/**
	 * Configura o ontologyConcept e atualiza a visualização, alterando a lista
	 * de atributos.
	 * 
	 * @param concept
	 */
	public void setConcept(ItfOntologyConcept concept) {
		// Replaces the list rather than appending; a null concept leaves it empty.
		super.removeAllItems();

		if (concept != null) {
			// Expects getAttributes to return an array, possibly empty, never null.
			ItfOntologyAttribute[] attributes = concept.getAttributes();
			for (int i = 0; i < attributes.length; i++) {
				super.addItem(attributes[i]);
			}
		}
	}

}
