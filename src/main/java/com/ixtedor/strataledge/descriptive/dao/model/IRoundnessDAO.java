/*
 * Serves roundness values with icons: lookup by id, SVG icon and listing. It also loads and saves
 * a facies' roundness.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface IRoundnessDAO {
    String TAG = "IRoundnessDAO";

    IOntologyDefinedValueStringIcon getRoundnessByID(Long roundnessId);

    String getRoundnessSVGIcon(IOntologyDefinedValueStringIcon roundness);

    List<IOntologyDefinedValueStringIcon> listNomenclature();

    /**
     * The facies column and facies ids locate the stored roundness for that facies.
     */
    IRoundness load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
