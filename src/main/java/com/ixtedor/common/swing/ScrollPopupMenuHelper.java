/*
 * Gives a JPopupMenu the same scrolling window as the JMenu helper. Items go into the itens list
 * and only the first ones into the popup; once the count reaches itensPerPage, up and down arrows
 * are added around them. Hovering an arrow starts a timer that calls rollNext or rollPrevious on
 * each tick, swapping one item at a time and moving pageBeg and pageEnd until an end is reached.
 * Positions inside the popup are counted with getSubElements, which lists only menu elements, so
 * the two label arrows are left out of that count.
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
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class ScrollPopupMenuHelper {

    /**
     * Marks the first or last item being reached. treatMenuEndException compares only the message
     * text, so the thrown messages must match the ones it checks.
     */
    class MenuEndException extends Exception {

        MenuEndException() {
            super();
        }

        MenuEndException(String string) {
            super(string);
        }
    }
    private static final int DELAY = 130;
    private boolean upPressed = false;
    private boolean downPressed = false;
    private List itens = new ArrayList();
    private JPopupMenu menu = null;
    private Timer menuTimer;
    private ScrollMenuItem itemUp = null;
    private ScrollMenuItem itemDown = null;
    private int itensPerPage;
    /**
     * List index of the item just above the visible window (-1 at the top) and of the item just
     * below it.
     */
    private int pageBeg, pageEnd;
    private MenuItemSizeHelper sizeHelper;
    private Insets itemMargin;

    public ScrollPopupMenuHelper(JPopupMenu menu, int itensPerPage, Insets itemMargin) {
        this.menu = menu;
        this.itensPerPage = itensPerPage;
        this.itemMargin = itemMargin;
        this.sizeHelper = new MenuItemSizeHelper();
    }

    /**
     * Brings list item pageEnd into view and drops the top visible item at index 1. After the
     * removal, getSubElements counts the remaining visible items, so inserting at that count plus
     * one lands just before the down arrow. For example, with four items visible, three remain and
     * the new item goes to index 4. The exception fires when the last list item is on screen.
     */
    private void rollNext() throws MenuEndException {
        JMenuItem item;
        try {
            item = (JMenuItem) itens.get(pageEnd);
        } catch (IndexOutOfBoundsException e) {
            throw new MenuEndException("next item error");
        }
        menu.remove(0 + 1);
        menu.add(item, menu.getSubElements().length + 1);
        this.pageBeg++;
        this.pageEnd++;
        if (pageBeg < 0) {
            getItemUp().setEnabled(false);
        } else {
            getItemUp().setEnabled(true);
        }
        this.menu.repaint();
        this.menu.validate();
        this.menu.pack();

        if (this.pageEnd == this.itens.size()) {
            throw new MenuEndException("next item error");
        }
    }

    /**
     * Drops the bottom visible item and reinserts list item pageBeg at index 1, after the up
     * arrow. With the up arrow at index 0 and four items at 1 to 4, getSubElements returns 4,
     * which is exactly the last item's index. Reaching pageBeg -1 means the first item shows
     * again.
     */
    private void rollPrevious() throws MenuEndException {
        JMenuItem item;
        try {
            item = (JMenuItem) itens.get(pageBeg);
        } catch (IndexOutOfBoundsException e) {
            throw new MenuEndException("previous item error");
        }
        menu.remove(menu.getSubElements().length);
        menu.add(item, 0 + 1);
        this.pageBeg--;
        this.pageEnd--;
        if (this.pageEnd >= this.itens.size()) {
            getItemDown().setEnabled(false);
        } else {
            getItemDown().setEnabled(true);
        }
        this.menu.repaint();
        this.menu.validate();
        this.menu.pack();
        if (this.pageBeg == -1) {
            throw new MenuEndException("previous item error");
        }
    }

    /**
     * Resizes every stored item to the helper's current width and height so older items match
     * newer, larger ones, then clears the changed flag.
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
     * Disables the arrow for the end reached and clears its flag; in every case the timer stops.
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
     * Measures the text width and line height with the item's font and feeds them to the size
     * helper before adding the item.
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
     * Applies the margin and the shared size, stores the item, and adds it to the popup only while
     * the count is below itensPerPage. When the count reaches that number, the new item stays
     * hidden and the arrows are created: the up arrow goes to index 0 and the down arrow after the
     * visible items. The window then starts at pageBeg -1 and pageEnd itensPerPage - 1. Later
     * items are reached only by scrolling.
     */
    public JMenuItem addMenuItem(JMenuItem item) {
        if (itemMargin != null) {
            item.setMargin(itemMargin);
        }

        item.setPreferredSize(new Dimension(sizeHelper.getTextWSize(), sizeHelper.getTextHSize()));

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
            this.menu.add(getItemDown(), this.menu.getSubElements().length + 1);
            getItemUp().setEnabled(false);
            this.setPageBeg(-1);
            this.setPageEnd(itensPerPage - 1);
        }

        return item;
    }

    /**
     * Builds a timer that fires its first step without delay, and builds both arrows with the
     * hover listeners. Scrolling stops when the pointer leaves an arrow or an end is reached.
     */
    public void createArrows() {

        ImageIcon arrowUpIcon = new ImageIcon(this.getClass().getResource("/media/imgs/arrowUp.png"));
        ImageIcon arrowDownIcon = new ImageIcon(this.getClass().getResource("/media/imgs/arrowDown.png"));

        // Each tick scrolls one step toward the hovered arrow, or stops the timer when neither
        // flag is set.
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
                // Any source that is not the down arrow counts as the up arrow.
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

    public void setPageBeg(int i) {
        this.pageBeg = i;
    }

    public void setPageEnd(int i) {
        this.pageEnd = i;
    }
}
