/*
 * Serves sphericity values with icons: lookup by id, SVG icon and listing. It also loads and saves
 * a facies' sphericity.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface ISphericityDAO {
    String TAG = "ISphericityDAO";

    IOntologyDefinedValueStringIcon getSphericityByID(Long sphericityId);

    String getSphericitySVGIcon(IOntologyDefinedValueStringIcon sphericity);

    List<IOntologyDefinedValueStringIcon> listNomenclature();

    /**
     * The facies column and facies ids locate the stored sphericity for that facies.
     */
    ISphericity load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
