/*
 * Builds a JMenu whose items page through a ScrollMenuHelper once their count reaches a page size,
 * and whose items share one preferred size that grows to fit the widest and tallest text seen by
 * addAndFit. Every added item is stored in the helper's list; only those before the page size go
 * into the menu directly, and reaching it inserts up and down arrow items instead.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DinamicMenu extends JMenu{

  private static final int MENU_SIZE = 20;
  private ScrollMenuHelper scrollMenuHelper;
  private MenuItemSizeHelper sizeHelper;
  private int intItensPerPage = MENU_SIZE;
  /**
   * Set only by the constructor that takes it, so getItem returns null otherwise.
   */
  private OntologyDefinedValueString odvItem;

  public DinamicMenu() {
    initCustom();
  }

  public DinamicMenu(OntologyDefinedValueString odvItem) {
    super(odvItem.getValue());
    this.odvItem = odvItem;
    initCustom();
  }

  public DinamicMenu(String s) {
    super(s);
    initCustom();
  }

  private void calculateMenuItensPerPage(){
    intItensPerPage = MenuItemHelper.calculateItensPerPage(MenuItemHelper.DEFAULT_MENU_ITEM_HEIGHT,MENU_SIZE);
  }

  /**
   * Must run before any add call, since add relies on scrollMenuHelper and sizeHelper.
   */
  private void initCustom(){
    calculateMenuItensPerPage();
    scrollMenuHelper = new ScrollMenuHelper(this, intItensPerPage);
    this.setMargin(MenuItemHelper.DEFAULT_MENU_ITEM_MARGIN);
    sizeHelper = new MenuItemSizeHelper();
  }

  private void setSizeItensBefore(){
    for (int i= 0 ; i < scrollMenuHelper.getItens().size(); i++){
      if (scrollMenuHelper.getItens().get(i) instanceof JMenuItem)
        ((JMenuItem)scrollMenuHelper.getItens().get(i)).setPreferredSize(new Dimension(
            sizeHelper.getTextWSize(),
            sizeHelper.getTextHSize()));
    }
    sizeHelper.setChanged(false);
  }

  @Override
  public JMenuItem add(JMenuItem item) {
    item.setMargin(MenuItemHelper.DEFAULT_MENU_ITEM_MARGIN);
    item.setPreferredSize(new Dimension(sizeHelper.getTextWSize(), sizeHelper.getTextHSize()));
    // When addAndFit has grown the shared size, every stored item is resized so earlier items
    // match the new one.
    if (sizeHelper.hasChanged())
      setSizeItensBefore();
    scrollMenuHelper.getItens().add(item);
    // The item that reaches intItensPerPage, and each one after it, is kept only in the helper's
    // list; the up arrow goes in at index 0, disabled, and the down arrow goes after the last
    // item.
    if (scrollMenuHelper.getItens().size() == intItensPerPage){
      scrollMenuHelper.createArrows();
      super.add(scrollMenuHelper.getItemUp(), 0);
      super.add(scrollMenuHelper.getItemDown(), this.getItemCount());
      scrollMenuHelper.getItemUp().setEnabled(false);
      scrollMenuHelper.setPageBeg(-1);
      scrollMenuHelper.setPageEnd(intItensPerPage-1);
    }
    else
      if (scrollMenuHelper.getItens().size() < intItensPerPage)
        super.add(item);

    return item;
  }

  public JMenuItem addAndFit(JMenuItem item){
    FontMetrics fm = item.getFontMetrics(item.getFont());
    int itemSize= fm.stringWidth(item.getText());

    sizeHelper.newWSize(itemSize);

    itemSize = fm.getHeight();
    sizeHelper.newHSize(itemSize);

    return add(item);
  }

  @Override
  public void addSeparator(){
    // No separator is added; the call only records the item count minus two as the last favorite
    // item index.
    scrollMenuHelper.setLastFavoriteItemIndex(this.getItemCount()-2);
  }

  public OntologyDefinedValueString getItem(){
    return odvItem;
  }

}
