/*
 * Backs the origin spinner with the origins of one origin type, preceded by two placeholder
 * entries. setType stores the type and reloads. updateValues rebuilds the whole list, so positions
 * 0 and 1 hold the choose and new placeholders and real origins start at position 2. Both the
 * closed view and the drop-down show each item's name.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;

class OriginSelectorAdapter extends ArrayAdapter<IDObject> {

    /**
     * Positions of the two placeholders added by updateValues. The spinner uses them to tell
     * placeholders apart from real origins.
     */
    public static final int CHOOSE_ORIGIN_ITEM = 0;

    public static final int NEW_ORIGIN_ITEM = 1;

    private final IOriginController controller;
    private EnumOriginType originType;
    private final Resources resources;
    private IDObject[] origins;

    public OriginSelectorAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.controller = DescriptiveModelControllerFactory.getInstance()
                .newOriginController();
        this.resources = context.getResources();
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        TextView textView = (TextView) super.getDropDownView(position,
                convertView, parent);
        // Replaces the default text with the item's name.
        textView.setText(super.getItem(position).getName());
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView,
                parent);
        textView.setText(super.getItem(position).getName());
        return textView;
    }

    public void setType(EnumOriginType originType) {
        this.originType = originType;
        // Reloads at once, so the list matches the new type as soon as it is set.
        updateValues();
    }

    public void updateValues() {
        // Clear current values:
        clear();
        // Retrieve domain model:
        origins = controller.list(originType);
        // Add items:
        add(new IDObjectImpl(-1L, resources
                .getString(R.string.origin_management_choose_origin)));
        // With 3 origins returned, the list holds 5 items: codes -1 and -2 at positions 0 and 1,
        // and the origins at positions 2 to 4.
        add(new IDObjectImpl(-2L, resources
                .getString(R.string.origin_management_new_origin)));
        for (IDObject origin : origins) {
            add(origin);
        }
    }

}
