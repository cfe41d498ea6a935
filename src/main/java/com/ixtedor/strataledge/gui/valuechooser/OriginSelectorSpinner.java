/*
 * A spinner that lets the user pick an existing origin, ask for a new one, or choose nothing, and
 * reports each through its own OriginSelectorListener callback. It owns an OriginSelectorAdapter
 * whose positions 0 and 1 are the choose and new placeholders. ItemSelectedListener maps the
 * selected position to onNothingSelected, onNewOriginSelected or onOriginSelected. The adapter and
 * listener are created in init, which runs from onFinishInflate, so the spinner must come from a
 * layout before setOriginType, update or the lookups are used.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;

public class OriginSelectorSpinner extends Spinner {

    public interface OriginSelectorListener {

        void onNothingSelected();

        void onOriginSelected(IDObject origin);

        void onNewOriginSelected();

    }

    private class ItemSelectedListener implements
            AdapterView.OnItemSelectedListener {

        /**
         * Stays null until setOriginSelectorListener is called. Each fire method checks for null,
         * so selections made before then are dropped.
         */
        private OriginSelectorListener listener;

        public ItemSelectedListener() {
            this.listener = null;
        }

        private void fireOnNewOriginSelected() {
            if (listener != null) {
                listener.onNewOriginSelected();
            }
        }

        private void fireOnNothingSelected() {
            if (listener != null) {
                listener.onNothingSelected();
            }
        }

        private void fireOnOriginSelected(IDObject origin) {
            if (listener != null) {
                listener.onOriginSelected(origin);
            }
        }

        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
            // Position 0 reports nothing selected and position 1 a request for a new origin. Any
            // higher position reports the real origin held there.
            switch (position) {
                case OriginSelectorAdapter.CHOOSE_ORIGIN_ITEM:
                    fireOnNothingSelected();
                    break;
                case OriginSelectorAdapter.NEW_ORIGIN_ITEM:
                    fireOnNewOriginSelected();
                    break;
                default:
                    fireOnOriginSelected(adapter.getItem(position));
                    break;
            }
        }

        /**
         * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // not used.
        }

        public void setOriginSelectorListener(OriginSelectorListener listener) {
            this.listener = listener;
        }
    }

    // Origin adapter:
    private OriginSelectorAdapter adapter;
    // Item click listener:
    private ItemSelectedListener itemClickListener;

    /**
     * None of the constructors call init; the adapter and listener are only created once
     * onFinishInflate runs.
     */
    public OriginSelectorSpinner(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public OriginSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OriginSelectorSpinner(Context context) {
        super(context);
    }

    private void init() {
        /*----------------------*/
        /* Create origin adapter */
        /*-------------------*/
        adapter = new OriginSelectorAdapter(getContext(),
                android.R.layout.simple_spinner_item);
        setAdapter(adapter);
        /*-------------------------*/
        /* Create item click listener */
        /*-------------------------*/
        itemClickListener = new ItemSelectedListener();
        /*---------------------------------*/
        /* Set selection before attaching the listener */
        /*-----------------------------------*/
        setSelection(getSelectedItemPosition(), false);
        // Registered through super because this class's own setOnItemSelectedListener always
        // throws.
        super.setOnItemSelectedListener(itemClickListener);
    }

    public int getChooseOriginItemPosition() {
        return OriginSelectorAdapter.CHOOSE_ORIGIN_ITEM;
    }

    /**
     * Searches only positions 2 onward, comparing each origin's code with itemId. It returns null
     * when nothing matches, including for the placeholder codes -1 and -2.
     */
    public IDObject getItem(Long itemId) {
        IDObject item = null;
        // skip the choose/new placeholder items.
        for (int i = 2, n = adapter.getCount(); i < n; i++) {
            // get item at i.
            item = adapter.getItem(i);
            // check code.
            if (item.getCode().equals(itemId)) {
                break;
            }
            // reset for next item.
            item = null;
        }
        return (item);
    }

    public int getNewOriginItemPosition() {
        return OriginSelectorAdapter.NEW_ORIGIN_ITEM;
    }

    /**
     * @see android.widget.AdapterView#getSelectedItem()
     */
    @Override
    public IDObject getSelectedItem() {
        int position = getSelectedItemPosition();
        // Returns whatever sits at the current position, which may be one of the two placeholders;
        // hasValidValueSelected tells whether it is a real origin.
        return adapter.getItem(position);
    }

    public boolean hasValidValueSelected() {
        // True only for positions 2 and above. For example, position 1, the new-origin entry,
        // gives false.
        return getSelectedItemPosition() > 1;
    }

    /**
     * @see android.view.ViewGroup#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void selectOrigin(IDObject origin) {
        // getPosition yields -1 for an origin not in the list. That case and the two placeholder
        // positions leave the selection unchanged.
        int position = adapter.getPosition(origin);
        if (position > 1) {
            setSelection(position);
        }
    }

    public void selectOrigin(IOrigin model) {
        if (model == null) {
            // A null model selects the choose placeholder, which the item listener reports as
            // nothing selected.
            setSelection(OriginSelectorAdapter.CHOOSE_ORIGIN_ITEM);
        } else {
            selectOrigin(model.getIDObject());
        }
    }

    /**
     * @throws UnsupportedOperationException
     *             always
     */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        throw new UnsupportedOperationException(
                "Use setOnOriginSelectorListener() instead.");
    }

    public void setOriginSelectorListener(OriginSelectorListener listener) {
        itemClickListener.setOriginSelectorListener(listener);
    }

    public void setOriginType(EnumOriginType type) {
        // Reloads the adapter's items for the new type; the selected position is not adjusted
        // here.
        adapter.setType(type);
    }

    public void update() {
        // Re-fetches the origins for the type set last and rebuilds the placeholders before them.
        adapter.updateValues();
    }

}
