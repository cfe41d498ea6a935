package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents a color value represented by a phisically meaningful name, like red. Color values
 * are key-values, which means that they have an hexadecimal value (key) to be 
 * represented (<i>code</i> attribute), and a string value (label of the entity).  By default both values are initialized to
 * be localized on the default LANG system configuration.
 *  
 * 
 */
public interface OntologyColorValue extends OntologyDefinedValue<String>
{

    /**
     * Gets the hex based code which is a special code for colors.
     * @return the hex based code which is a special code for colors.
     */
    String getCode();

    /**
     * Sets the hex based code which is a special code for colors.
     * @param strCode The hex based code which is a special code for colors.
     */
    void setCode(final String strCode);
}
