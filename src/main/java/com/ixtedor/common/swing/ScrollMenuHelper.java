/*
 * Turns a JMenu into a scrolling list that shows a fixed window of items between an up arrow and a
 * down arrow. Callers add items through addMenuItem or addAndFitMenuItem. Every item goes into the
 * itens list, but only the first ones go into the menu. Once the list reaches itensPerPage,
 * createArrows builds the arrows and a Swing timer, and pageBeg and pageEnd start tracking which
 * list entries are hidden above and below. Hovering an arrow sets a pressed flag and starts the
 * timer, whose ticks call rollNext or rollPrevious until an end is reached or the pointer leaves.
 */
package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ScrollMenuHelper {

    /**
     * Signals that scrolling reached the first or last item. treatMenuEndException tells the two
     * ends apart only by the message text, so the messages thrown in the roll methods must match
     * the ones it compares.
     */
    class MenuEndException extends Exception {

        MenuEndException() {
            super();
        }

        MenuEndException(String string) {
            super(string);
        }
    }
    /**
     * Milliseconds between scroll steps while an arrow is hovered.
     */
    private static final int DELAY = 130;
    /**
     * Set while the pointer moves over the up or down arrow and read on every timer tick; if both
     * are set, the tick serves the down flag first.
     */
    private boolean upPressed = false;
    private boolean downPressed = false;
    /**
     * Holds every added item in insertion order, including those outside the visible window.
     */
    private List itens = new ArrayList();
    private JMenu menu = null;
    private JPopupMenu popupMenu;
    private Timer menuTimer;
    private ScrollMenuItem itemUp = null;
    private ScrollMenuItem itemDown = null;
    private int itensPerPage;
    /**
     * List index of the item just above the visible window (-1 when item 0 shows) and of the item
     * just below it. For example, with itensPerPage 5 they start at -1 and 4, and the menu shows
     * items 0 to 3.
     */
    private int pageBeg, pageEnd;
    private int lastFavoriteItemIndex = -1;
    private Insets itemsMargin = null;
    private MenuItemSizeHelper sizeHelper;

    public ScrollMenuHelper(JMenu menu, int itensPerPage) {
        this.menu = menu;
        this.itensPerPage = itensPerPage;
        this.sizeHelper = new MenuItemSizeHelper();
    }

    public ScrollMenuHelper(JMenu menu, int itensPerPage, Insets margin) {
        this(menu, itensPerPage);
        this.itemsMargin = margin;
        if (this.itemsMargin != null) {
            menu.setMargin(this.itemsMargin);
        }
    }

    /**
     * Brings the next hidden item into view. It removes the topmost visible item, which sits at
     * menu index 1 right after the up arrow, and inserts list item pageEnd just before the down
     * arrow. From the start values -1 and 4, one step shows items 1 to 4 and moves the bounds to 0
     * and 5. The exception at the end fires once pageEnd equals the list size, meaning the last
     * item is on screen.
     */
    private void rollNext() throws MenuEndException {
        JMenuItem item;
        try {
            item = (JMenuItem) itens.get(pageEnd);
        } catch (IndexOutOfBoundsException e) {
            throw new MenuEndException("next item error");
        }
        menu.remove(0 + 1);
        menu.add(item, menu.getItemCount() - 1);
        this.pageBeg++;
        this.pageEnd++;
        if (pageBeg < 0) {
            getItemUp().setEnabled(false);
        } else {
            getItemUp().setEnabled(true);
        }
        // The popup is repainted, validated and packed so it resizes around the swapped item.
        this.popupMenu.repaint();
        this.popupMenu.validate();
        this.popupMenu.pack();

        if (this.pageEnd == this.itens.size()) {
            throw new MenuEndException("next item error");
        }
    }

    /**
     * Reverse of rollNext. It drops the last visible item, which is second to last in the menu
     * just before the down arrow, and puts list item pageBeg back at index 1. When pageBeg reaches
     * -1, item 0 is visible again, so the exception stops the timer and disables the up arrow.
     */
    private void rollPrevious() throws MenuEndException {
        JMenuItem item;
        try {
            item = (JMenuItem) itens.get(pageBeg);
        } catch (IndexOutOfBoundsException e) {
            throw new MenuEndException("previous item error");
        }
        menu.remove(menu.getItemCount() - 2);
        menu.add(item, 0 + 1);
        this.pageBeg--;
        this.pageEnd--;
        if (this.pageEnd >= this.itens.size()) {
            getItemDown().setEnabled(false);
        } else {
            getItemDown().setEnabled(true);
        }
        this.popupMenu.repaint();
        this.popupMenu.validate();
        this.popupMenu.pack();
        if (this.pageBeg == -1) {
            throw new MenuEndException("previous item error");
        }
    }

    /**
     * Gives every stored item the size helper's current width and height, so items added before a
     * size increase match the newer ones. It then clears the helper's changed flag.
     */
    private void setSizeItensBefore() {
        for (int i = 0; i < getItens().size(); i++) {
            if (getItens().get(i) instanceof JMenuItem) {
                ((JMenuItem) getItens().get(i)).setPreferredSize(new Dimension(
                        sizeHelper.getTextWSize(), sizeHelper.getTextHSize()));
            }
        }
        sizeHelper.setChanged(false);
    }

    /**
     * Disables the arrow for the end that was reached and clears its flag; any other message only
     * stops the timer.
     */
    private void treatMenuEndException(MenuEndException e) {
        String msg = e.getMessage();
        if (msg.equals("next item error")) {
            getItemDown().setEnabled(false);
            downPressed = false;
        } else if (msg.equals("previous item error")) {
            getItemUp().setEnabled(false);
            upPressed = false;
        }
        menuTimer.stop();
    }

    /**
     * Measures the item's text with the item's own font and passes the width and line height to
     * the size helper before adding the item, so the shared item size can account for this text.
     */
    public JMenuItem addAndFitMenuItem(JMenuItem item) {
        FontMetrics fm = item.getFontMetrics(item.getFont());
        int textWidth = fm.stringWidth(item.getText());
        sizeHelper.newWSize(textWidth);

        int textHeight = fm.getHeight();
        sizeHelper.newHSize(textHeight);

        return addMenuItem(item);
    }

    /**
     * Sizes the item, stores it and shows it only while the list holds fewer than itensPerPage
     * items. The item that makes the count equal stays hidden. Instead, the arrows are created and
     * placed at the menu's first and last positions, the up arrow starts disabled, and the window
     * bounds are set. Later items are only stored and appear through scrolling.
     */
    public JMenuItem addMenuItem(JMenuItem item) {

        if (itemsMargin != null) {
            item.setMargin(itemsMargin);
        }

        item.setPreferredSize(new Dimension(sizeHelper.getTextWSize(), sizeHelper.getTextHSize()));

        // A size change is applied to all earlier items so every item keeps the same size.
        if (sizeHelper.hasChanged()) {
            setSizeItensBefore();
        }

        getItens().add(item);
        if (getItens().size() != itensPerPage) {
            if (getItens().size() < itensPerPage) {
                this.menu.add(item);
            }
        } else {
            createArrows();
            this.menu.add(getItemUp(), 0);
            this.menu.add(getItemDown(), this.menu.getItemCount());
            getItemUp().setEnabled(false);
            this.setPageBeg(-1);
            this.setPageEnd(itensPerPage - 1);
        }

        return item;
    }

    /**
     * Loads both arrow icons from the classpath, creates a timer that fires its first step at once
     * on hover, and attaches the move and exit listeners to both arrows. It also records the
     * menu's popup so the roll methods can repack it. addMenuItem calls this when the item count
     * reaches itensPerPage.
     */
    public void createArrows() {
        ImageIcon arrowUpIcon = new ImageIcon(getClass().getResource("/media/imgs/arrowUp.png"));
        ImageIcon arrowDownIcon = new ImageIcon(getClass().getResource("/media/imgs/arrowDown.png"));
        // Each tick scrolls one step in the hovered direction, or stops the timer when no arrow is
        // hovered.
        ActionListener taskPerformer = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (downPressed) {
                        rollNext();
                    } else if (upPressed) {
                        rollPrevious();
                    } else {
                        menuTimer.stop();
                    }
                } catch (MenuEndException e) {
                    treatMenuEndException(e);
                }
            }
        };

        final MouseAdapter exitListener = new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                // Any source other than the down arrow is taken as the up arrow, since only the
                // two arrows carry these listeners.
                if (!e.getSource().equals(getItemDown())) {
                    upPressed = false;
                } else {
                    downPressed = false;
                }
                menuTimer.stop();
            }
        };

        final MouseMotionAdapter moveListener = new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                if (!e.getSource().equals(getItemDown())) {
                    upPressed = true;
                } else {
                    downPressed = true;
                }
                menuTimer.start();
            }
        };

        this.popupMenu = this.menu.getPopupMenu();

        this.menuTimer = new Timer(DELAY, taskPerformer);
        this.menuTimer.setInitialDelay(0);

        this.itemUp = new ScrollMenuItem(arrowUpIcon);
        this.getItemUp().setBorder(new EmptyBorder(new Insets(7, 7, 7, 7)));
        this.getItemUp().addMouseListener(exitListener);
        this.getItemUp().addMouseMotionListener(moveListener);

        this.itemDown = new ScrollMenuItem(arrowDownIcon);
        this.getItemDown().setBorder(new EmptyBorder(new Insets(7, 7, 7, 7)));
        this.getItemDown().addMouseListener(exitListener);
        this.getItemDown().addMouseMotionListener(moveListener);

        // Closing the menu clears both flags and stops the timer, so scrolling does not continue
        // on a hidden popup.
        this.menu.addMenuListener(new MenuListener() {
            @Override
            public void menuCanceled(MenuEvent e) {
            }

            @Override
            public void menuDeselected(MenuEvent e) {
                downPressed = false;
                upPressed = false;
                menuTimer.stop();
            }

            @Override
            public void menuSelected(MenuEvent e) {
            }
        });
    }

    public ScrollMenuItem getItemDown() {
        return this.itemDown;
    }

    public ScrollMenuItem getItemUp() {
        return this.itemUp;
    }

    public List getItens() {
        return this.itens;
    }

    public void setLastFavoriteItemIndex(int index) {
        this.lastFavoriteItemIndex = index;
    }

    public void setPageBeg(int i) {
        this.pageBeg = i;
    }

    public void setPageEnd(int i) {
        this.pageEnd = i;
    }
}
