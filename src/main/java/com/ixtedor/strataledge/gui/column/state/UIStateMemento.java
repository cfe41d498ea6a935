/*
 * Captures a UIState as a map of named values and later writes them back into a UIState. The
 * constructor records four things: the visible depth range, at most one selection as a position
 * within its column, the value chooser's attribute if the chooser is open, and the description
 * creation mode. restoreMemento replays them in that order through the state's setters and events.
 * Selections are stored as indexes rather than objects, so restoring maps them onto whatever
 * interval or contact sits at that position in the current description's columns.
 */
package com.ixtedor.strataledge.gui.column.state;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooserManager;
import com.ixtedor.strataledge.metamodel.memento.AbstractMemento;

import java.io.Serializable;

public class UIStateMemento extends AbstractMemento<String, Object> implements Serializable
{
    private static final long serialVersionUID = -6774197350650800367L;

    public UIStateMemento(UIState state)
    {
        dataMap.put("VISIBLE_TOP_DEPTH", state.getVisibleTopDepth());

        dataMap.put("VISIBLE_BASE_DEPTH", state.getVisibleBaseDepth());

        // Facies, contact and box are checked in that order and only the first selected one is
        // recorded, so a memento holds at most one of the three selection keys.
        if (state.isFaciesSelected()) {
            IFacies currentFacies = state.getCurrentFacies();

            dataMap.put("CURRENT_SELECTED_FACIES_INDEX", (currentFacies.getFaciesColumn().indexOf(currentFacies)));
        } else if (state.isContactSelected()) {
            IContact currentContact = state.getCurrentContact();

            dataMap.put("CURRENT_SELECTED_CONTACT_INDEX", (currentContact.getFaciesColumn().indexOf(currentContact)));
        } else if (state.isBoxSelected()) {
            IBox currentBox = state.getCurrentBox();

            dataMap.put("CURRENT_SELECTED_BOX_INDEX", (currentBox.getBoxColumn().indexOf(currentBox)));
        }

        AttributeValueChooserManager attributeValueChooserManager = state.getAttributeValueChooserManager();

        // The attribute is stored only while the chooser is showing; on restore a missing key
        // means no chooser is reopened.
        if (attributeValueChooserManager.isShowing()) {
            dataMap.put("LATEST_SHOWN_ATTRIBUTE", attributeValueChooserManager.getLastestShownAttribute());
        }

        UIState.DescriptionCreationMode descriptionCreationMode = state.getDescriptionCreationMode();

        dataMap.put("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE", descriptionCreationMode);
    }

    @Override
    public boolean isDataOfType(Object data)
    {
        // Guards restoreMemento, which casts its argument to UIState without checking.
        return UIState.class.isInstance(data);
    }

    @Override
    public void restoreMemento(Object data)
    {
        UIState state = (UIState) data;

        // The casts need the stored depths to be Integer values; both are applied in one call so
        // top and base change together.
        Integer visibleTopDepth = (Integer) dataMap.get("VISIBLE_TOP_DEPTH");

        Integer visibleBaseDepth = (Integer) dataMap.get("VISIBLE_BASE_DEPTH");

        state.setVisibleTopBaseDepth(visibleTopDepth, visibleBaseDepth);

        IDescription faciesDescription = state.getCurrentDescription();

        Integer faciesIndex = (Integer) dataMap.get("CURRENT_SELECTED_FACIES_INDEX");
        Integer contactIndex = (Integer) dataMap.get("CURRENT_SELECTED_CONTACT_INDEX");
        Integer boxIndex = (Integer) dataMap.get("CURRENT_SELECTED_BOX_INDEX");

        // At most one of the three indexes is non-null. Facies and contact indexes both resolve
        // against the facies column of the current description, while a box index resolves against
        // its box column.
        if (faciesIndex != null)
        {
            IFaciesColumn currentFaciesColumn = (IFaciesColumn) faciesDescription.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);

            state.selectFacies(currentFaciesColumn.getIntervalByIndex(faciesIndex.intValue()));
        }
        else if (contactIndex != null)
        {
            IFaciesColumn currentFaciesColumn = (IFaciesColumn) faciesDescription.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);

            state.selectContact(currentFaciesColumn.getContact(contactIndex));
        }
        else if (boxIndex != null)
        {
            IBoxColumn currentBoxColumn = (IBoxColumn) faciesDescription.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);

            state.selectBox(currentBoxColumn.getIntervalByIndex(boxIndex));
        }

        String attributeTag = (String) dataMap.get("LATEST_SHOWN_ATTRIBUTE");

        if (attributeTag != null) {
            state.fireValueChooserEvoked(attributeTag);
        }

        state.setDescriptionCreationMode((UIState.DescriptionCreationMode) getData("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE"));
    }
}
