/*
 * Installs default implementations into the attribute factory holder and the model-util factory
 * holder. init creates this object on first use unless setInstance has already supplied one, so a
 * subclass can override the protected methods to choose other factories. Every init call asks for
 * both factories again and installs them.
 */
package com.ixtedor.strataledge.metamodel.init;

import com.ixtedor.strataledge.metamodel.attribute.MetamodelAttributeFactory;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.DefaultMetamodelAttributeFactory;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.ModelUtilFactory;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.defaultimpl.DefaultModelUtilFactory;

public class MetaModelFactoryInit {

    private static MetaModelFactoryInit INSTANCE = null;

    protected MetaModelFactoryInit() {
    }

    public static void init() {
        if (INSTANCE == null) {
            INSTANCE = new MetaModelFactoryInit();
        }
        MetamodelAttributeFactory.setInstance(INSTANCE.initDefaultMetamodelAttributeFactory());
        ModelUtilFactory.setInstance(INSTANCE.initDefaultModelUtilFactory());
    }

    public static void setInstance(MetaModelFactoryInit aInit) {
        // Takes effect at the next init call; passing null makes init build a default instance
        // again.
        INSTANCE = aInit;
    }

    protected MetamodelAttributeFactory initDefaultMetamodelAttributeFactory() {
        return new DefaultMetamodelAttributeFactory();
    }

    protected ModelUtilFactory initDefaultModelUtilFactory() {
        return new DefaultModelUtilFactory();
    }
}
