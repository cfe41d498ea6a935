package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import javax.swing.JMenuItem;

/**
 * Item de menu que mostra o valor de um
 * <FONT FACE="Courier">OntologyDefinedValueString</FONT>
 * e o mantém associado.
 */
public class OntologyMenuItem extends JMenuItem {

  /**
   * Item para a lista.
   */
  private OntologyDefinedValueString odvItem;

  /**
   * Cria o item de menu com o valor a associar, mostrando o seu texto.
   * @param inItem especificar a instância associada a este item
   */
  public OntologyMenuItem(OntologyDefinedValueString inItem) {
    // inItem must not be null, and its getValue text becomes the label.
    super(inItem.getValue());
    odvItem = inItem;

  }

  /**
   * A text-only item; getItem returns null for it.
   */
  public OntologyMenuItem(String inString) {
    super(inString);

    odvItem = null;

  }

  // Operações =============================================================================================

  /**
   * Devolve o item.
   * @return devolve o Item associado, ou nulo se não houver
   */
  public OntologyDefinedValueString getItem() {
    return odvItem;
  }

}
