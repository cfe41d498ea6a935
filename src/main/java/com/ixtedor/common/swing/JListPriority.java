/*
 * Moves the selected entries of a list one place up or down by swapping each with its neighbour in
 * the model, then reselects them at their new indices so the selection follows the moved items.
 * Both methods cast the model to DefaultListModel, so the list must be given one before either is
 * called.
 */
package com.ixtedor.common.swing;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class JListPriority extends JList {

    public JListPriority() {
    }

    /**
     * Returns true only when a move happened; it does nothing when nothing is selected or the
     * first selected index is already 0.
     */
    public boolean decSelectedIndices() {
        boolean ret = false;
        int[] idx = this.getSelectedIndices();
        if (idx.length > 0 && this.getModel() != null) {
            DefaultListModel dlm = (DefaultListModel) this.getModel();
            if(idx[0] > 0){
                Object rn,rn2;
                // Ascending order lets a contiguous block shift as a whole: in [a,b,c,d] with
                // {2,3} selected, c swaps with b, then d with b, giving [a,c,d,b] with {1,2}
                // selected.
                for(int i=0;i<idx.length;i++){
                    rn = dlm.getElementAt(idx[i]);
                    rn2 = dlm.getElementAt(idx[i]-1);
                    dlm.setElementAt(rn, idx[i]-1);
                    dlm.setElementAt(rn2, idx[i]);
                    idx[i]--;
                }
                this.ensureIndexIsVisible(idx[0]);
                repaint();
                this.setSelectedIndices(idx);
                return true;
            }
        }
        return ret;
    }

    public boolean incSelectedIndices() {
        boolean ret=false;
        int[] idx = this.getSelectedIndices();
        if (idx.length <= 0)
            return false;
        if (this.getModel() == null)
            return false;
        else {
            DefaultListModel dlm = (DefaultListModel) this.getModel();
            if (idx[idx.length-1] < dlm.size()-1) {
                Object rn, rn2;
                // Walks from the last index down, so the lower neighbours are moved out of the way
                // first: in [a,b,c,d] with {1,2} selected, the result is [a,d,b,c] with {2,3}
                // selected.
                for (int i = idx.length ; --i >= 0; ) {
                    rn = dlm.getElementAt(idx[i]);
                    rn2 = dlm.getElementAt(idx[i]+1);
                    dlm.setElementAt(rn, idx[i]+1);
                    dlm.setElementAt(rn2, idx[i]);
                    idx[i]++;
                }
                this.ensureIndexIsVisible(idx[idx.length - 1]);
                repaint();
                this.setSelectedIndices(idx);
                ret = true;
            }
        }
        return ret;
    }
}
