package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.List;

/**
 * Read access to ContactType values, which carry an SVG icon and an SVG pattern. The two
 * getNomenclature overloads differ in element type: the no-argument one returns icon-bearing
 * values, while the RockClass overload returns plain OntologyDefinedValueString. Callers that need
 * icons or patterns must therefore use the first overload or look values up by ID.
 */
public interface IContactTypeD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IContactTypeD2D";

    /**
     * Retrieve the ContactType with the specified ID.
     *
     * @param id - the ID of the desired ContactType
     * @return - the ContactType with the specified ID
     */
    public IOntologyDefinedValueStringIconTexture getContactByID(Long id);

    /**
     * Retrieve the enumerated ContactType, which do not belong to a RockClass.
     *
     * @return Nomenclature which do not belong to a RockClass
     */
    public List<IOntologyDefinedValueStringIconTexture> getNomenclature();

    /**
     * Retrieve the RockClass to which the specified ContactType belongs.
     *
     * @param at - the ContactType in question
     * @return - the RockClass to which the specified ContactType belongs
     */
    public OntologyDefinedValueString getContactRockClass(IOntologyDefinedValueStringIconTexture at);

    /**
     * Retrieve the RockClass to which the ContactType with the specified ID belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getContactRockClassByID(Long rockClassId);

    /**
     * Retrieve the enumerated ContactType belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired ContactType belongs
     * @return - a list of ContactType belonging to the specified RockClass
     */
    public List<OntologyDefinedValueString> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Get the SVG icon specified by the specified ContactType
     *
     * @param at - the ContactType in question
     * @return - the SVG icon specified by the specified ContactType
     */
    public String getContactSVGIcon(IOntologyDefinedValueStringIconTexture at);

    /**
     * Get the SVG pattern specified by the specified ContactType
     *
     * @param at - the ContactType in question
     * @return - the SVG pattern specified by the specified ContactType
     */
    public String getContactSVGPattern(IOntologyDefinedValueStringIconTexture at);

    /**
     * Refresh the cached ContactType.
     *
     */
    public void refreshCache();
}
