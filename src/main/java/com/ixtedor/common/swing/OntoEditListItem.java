package com.ixtedor.common.swing;

/**
 * Item de objeto para mostrar numa JList.
 */
public class OntoEditListItem {

  private String strValueToShow;

  /**
   * Construtor indicando o texto a mostrar na lista.
   *
   * @param inString texto a mostrar.
   */
  public OntoEditListItem(String inString) {
    super();

    strValueToShow = null;
    strValueToShow = inString;
  }

  /**
   * Para retornar o elemento em forma de string, para ser mostrado na JList.
   *
   * @return texto do item
   */
  public String toString() {
    // The JList shows this text. A null passed to the constructor is returned as is.
    return strValueToShow;
  }
}
