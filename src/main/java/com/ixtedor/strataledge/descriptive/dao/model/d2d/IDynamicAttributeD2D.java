package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;

/**
 * Unlike the other D2D interfaces, this one also writes. save stores an IAttribute, and the two
 * load overloads read either all attributes or one by ID.
 */
public interface IDynamicAttributeD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IDynamicAttributeD2D";

    /**
     * Load Attributes.
     *
     * @return list of Attributes
     */
    public List<IAttribute> load();

    /**
     * Load Attribute with the specified ID.
     *
     * @param id - the ID of the Attribute
     * @return Attribute with specified ID
     */
    public IAttribute load(Long id);

    /**
     * Save the specified Attribute.
     *
     * @param a - the Attribute to save
     */
    public void save(IAttribute a);

    /**
     * Refresh the cached Dynamic Attributes.
     *
     */
    public void refreshCache();
}
