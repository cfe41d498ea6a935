/*
 * Serves contact-type nomenclature entries. It looks them up by id, and finds their rock class and
 * SVG icon and pattern strings. It lists the entries, either all of them or those of one rock
 * class. It also loads and saves the contacts of a facies column.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.List;

public interface IContactTypeDAO {
    String TAG = "IContactTypeDAO";

    IOntologyDefinedValueStringIconTexture getContactByID(Long contactId);

    OntologyDefinedValueString getContactRockClass(IOntologyDefinedValueStringIconTexture contact);

    String getContactSVGIcon(IOntologyDefinedValueStringIconTexture contact);

    String getContactSVGPattern(IOntologyDefinedValueStringIconTexture contact);

    /**
     * The unfiltered list returns icon-and-texture entries.
     */
    List<IOntologyDefinedValueStringIconTexture> listNomenclature();

    /**
     * Filtered by rock class, this overload returns plain string values instead of
     * icon-and-texture entries.
     */
    List<OntologyDefinedValueString> listNomenclature(OntologyDefinedValueString rockClass);

    List<IContact> load(Long faciesColumnId, Long descriptionId);

    /**
     * Saves all contacts of the column at once, not one contact at a time.
     */
    void save(IFaciesColumn faciesColumn, Long descriptionId);
}
