/*
 * Holds one memento shared across the program through a lazily created instance, and tells
 * registered listeners each time a non-null memento is set. Removals requested through
 * removeClipBoardListener are queued and applied after the next notification pass, or at once when
 * asked. A listener can therefore ask to be removed from inside its own callback without changing
 * the set while it is being iterated.
 */
package com.ixtedor.strataledge.common.clipboard;

import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.HashSet;
import java.util.Set;

public class ClipBoard
{

    public interface ClipBoardListener
    {

        void onMementoSet(final IMemento memento);

    }

    private static ClipBoard INSTANCE;

    private final Set<ClipBoardListener> clipBoardListeners = new HashSet<>();
    /**
     * Listeners waiting to be removed, drained by updateListeners.
     */
    private final Set<ClipBoardListener> requestRemoveListener = new HashSet<>();

    private IMemento memento;

    private ClipBoard()
    {
    }

    private void fireOnMementoSet(IMemento memento)
    {
        for (final ClipBoardListener listener : clipBoardListeners)
        {
            listener.onMementoSet(memento);
        }
        
        // Removals run only after the loop, because changing a HashSet while iterating it makes
        // its iterator throw ConcurrentModificationException.
        updateListeners();
    }

    public static ClipBoard getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ClipBoard();
        }
        
        return INSTANCE;
    }

    private void updateListeners()
    {
        for (final ClipBoardListener listener : requestRemoveListener)
        {
            clipBoardListeners.remove(listener);
        }
        requestRemoveListener.clear();
    }

    public void addClipBoardListener(final ClipBoardListener clipBoardListener)
    {
        if (clipBoardListener != null)
        {
            clipBoardListeners.add(clipBoardListener);
        }
    }

    public void clear()
    {
        // Listeners are not notified here.
        memento = null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // Returns the shared instance rather than a copy.
        return ClipBoard.getInstance();
    }

    public IMemento getMemento()
    {
        return memento;
    }

    public boolean hasMemento()
    {
        return memento != null;
    }

    public boolean isMementoType(final Object value)
    {
        // Precondition: hasMemento must be true, or this throws NullPointerException.
        return memento.isDataOfType(value);
    }

    public void removeClipBoardListener(final ClipBoardListener clipBoardListener)
    {
        removeClipBoardListener(clipBoardListener, false);
    }

    public void removeClipBoardListener(final ClipBoardListener clipBoardListener, final boolean updateNow)
    {
        requestRemoveListener.add(clipBoardListener);
        
        if (updateNow)
        {
            updateListeners();
        }
    }

    public void setMemento(IMemento memento)
    {
        // A null memento is ignored. Use clear to drop the current one.
        if (memento != null)
        {
            this.memento = memento;
            fireOnMementoSet(memento);
        }
    }

}
