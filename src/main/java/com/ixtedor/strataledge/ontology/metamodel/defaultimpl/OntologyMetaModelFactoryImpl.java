/*
 * Creates the ontology value objects through one shared factory reached via getMetaModelFactory.
 * Each method forwards its arguments to the matching implementation class and returns the result
 * typed as its interface. Colors are built first with newOntologyColorValue and can then be handed
 * to the code-color and icon-texture-color builders, which take an IOntologyColorValue rather than
 * a raw integer.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.defaultimpl.MetaModelFactoryImpl;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.Locale;
import java.util.Map;

public class OntologyMetaModelFactoryImpl extends MetaModelFactoryImpl {

    /**
     * Shared factory; it stays null until the first getMetaModelFactory call creates it, and that
     * same object is handed back on every later call.
     */
    private static OntologyMetaModelFactoryImpl INSTANCE = null;

    /**
     * Protected so that subclasses can extend the factory, while other callers go through
     * getMetaModelFactory.
     */
    protected OntologyMetaModelFactoryImpl() {
        super();
    }

    /**
     * Creates the instance only when none exists yet, so every caller after the first gets the
     * same factory.
     */
    public static OntologyMetaModelFactoryImpl getMetaModelFactory() {
        if (INSTANCE == null) {
            INSTANCE = new OntologyMetaModelFactoryImpl();
        }
        return INSTANCE;
    }

    public IOntologyColorValue newOntologyColorValue(Integer id, String code, int index, Map<Locale, String> value,
            Locale locale, Integer color) {
        return new OntologyColorValueIndexImpl(id, code, index, value, locale, color);
    }

    /**
     * Same as the six-argument form, but it also hands a description to the implementation.
     */
    public IOntologyColorValue newOntologyColorValue(Integer id, String code, int index, Map<Locale, String> value,
            Locale locale, Integer color, String description) {
        return new OntologyColorValueIndexImpl(id, code, index, value, locale, color, description);
    }

    public IOntologyDefinedValueCode newOntologyDefinedValueCode(Integer id, int index, Map<Locale, String> value,
            Locale locale, String key) {
        return new OntologyDefinedValueCodeImpl(id, index, value, locale, key);
    }

    /**
     * The color is a ready-made IOntologyColorValue, such as one returned by
     * newOntologyColorValue, not the raw integer that the color-value builders take.
     */
    public IOntologyDefinedValueCodeColor newOntologyDefinedValueCodeColor(Integer id, int index,
            Map<Locale, String> value, Locale locale, String key, IOntologyColorValue color) {
        return new OntologyDefinedValueCodeColorImpl(id, index, value, locale, key, color);
    }

    public IOntologyDefinedValueStringIcon newOntologyDefinedValueStringIcon(Integer id, int index,
            Map<Locale, String> value, Locale locale, byte[] icon) {
        return new OntologyDefinedValueStringIconImpl(id, index, value, locale, icon);
    }
    
    /**
     * Overloads the icon-only method above: passing a texture array as well selects this version,
     * which returns the texture-capable type.
     */
    public IOntologyDefinedValueStringIconTexture newOntologyDefinedValueStringIcon(Integer id, int index,
            Map<Locale, String> value, Locale locale, byte[] icon, byte[] texture) {
        return new OntologyDefinedValueStringIconTextureImpl(id, index, value, locale, icon, texture);
    }
    
    public IOntologyDefinedValueStringIconTextureColor newOntologyDefinedValueStringIconTextureColor(Integer id, int index,
            Map<Locale, String> value, Locale locale, byte[] icon, byte[] texture, IOntologyColorValue color ) {
        return new OntologyDefinedValueStringIconTextureColorImpl(id, index, value, locale, icon, texture, color);
    }
}
