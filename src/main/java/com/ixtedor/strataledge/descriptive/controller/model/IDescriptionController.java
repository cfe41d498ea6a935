package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.List;

/**
 * Description controller.
 * 
 */
public interface IDescriptionController {

    /**
     * Creates a new description with the given origin type.
     * 
     * @param <T> The type of description that should be created.
     * @param eot the origin type for the new description
     * @return a new description
     */
    <T extends IDescription> T create(EnumOriginType eot);

    /**
     * Creates a new default description with the given origin type.
     * 
     * @param eot the origin type for the new description
     * @param <T> The specificity of the description returned. Must match the given Origin Type.
     * @return a new description
     */
    <T extends IDescription> T createDefaultDescription(EnumOriginType eot);

    /**
     * Creates a new default description with the given origin type and the given top and bottom
     * depths.
     * 
     * @param eot the origin type for the new description
     * @param topDepth top depth of the description
     * @param bottomDepth bottom depth of the description
     * @param <T> The specificity of the description returned. Must match the given Origin Type.
     * @return a new default description
     */
    <T extends IDescription> T createDefaultDescription(EnumOriginType eot, int topDepth, int bottomDepth);

    /**
     * Get the list of descriptions associated to an object.
     * 
     * @param objectId the id of the object that owns the descriptions.
     * @return the list of descriptions
     */
    List<IDObject> getAssociatedDescriptions(Long objectId);

    /**
     * Checks whether a description has a database entry. This could be useful in determining
     * whether a description is a new one or not.
     * 
     * @param description The description to do the operation on.
     * 
     * @return <code>true</code> if the description has a database entry, <code>false</code>
     *         otherwise.
     */
    boolean hasDatabaseEntry(IDescription description);

    /**
     * Checks if the given description name doesn't exist already for other descriptions.
     * 
     * @param strName The name of the description to check.
     * @return Whether the name is unique in the list of descriptions.
     */
    boolean isDescriptionNameUnique(String strName);

    /**
     * Lists all the descriptions without origin.
     * 
     * @return a list with all descriptions.
     */
    IDObject[] list();

    /**
     * Retrieves a list of all the descriptions with their origin.
     * 
     * @return a list of descriptions and its origin.
     */
    List<Pair<IDObject, EnumOriginType>> listWithType();

    /**
     * Loads a description.
     * 
     * @param id the identifier of a description.
     * 
     * @return the description to load information, <code>null</code> if the id is <code>null</code>
     *         or invalid
     * @throws DescriptionLASFileNotFoundException An exception indicating that the las file of the
     *             description could not be found.
     */
    IDescription load(Long id) throws DescriptionLASFileNotFoundException;

    /**
     * Removes a description from the current user.
     * 
     * @param obj the description to remove
     * @return <code>true</code> if the removal was done correctly
     */
    boolean remove(IDObject obj);

    /**
     * Resize the description. Depth of the children are not changed, unless they are outside the
     * boundaries of the new depth.
     * 
     * @param desc the description to change the depth
     * @param top the new top depth of the description
     * @param bottom the new bottom depth of the description
     */
    void resizeDescription(IDescription desc, int top, int bottom);

    /**
     * Saves the given description to the corresponding file.
     * 
     * @param description the description to save
     */
    void save(IDescription description);

    /**
     * Saves the given description to the corresponding file.
     * 
     * @param description A description to save.
     * @param forceSave A forced saving of the description ignoring if there are changes to save or
     *            not.
     */
    void save(IDescription description, boolean forceSave);

    /**
     * Sets the description properties (name and notes).
     * 
     * @param desc the description to modify
     * @param newName new name of the description
     * @param newNotes new notes of the description
     */
    void setDescriptionProperties(IDescription desc, String newName, String newNotes);
}
