/*
 * Serves rock-colour values: lookup by id, a colour's rock class and the full listing. It also
 * loads and saves a facies' rock colour.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

public interface IRockColorDAO {
    String TAG = "IRockColorDAO";

    IOntologyColorValue getRockColorById(Long rockColorID);

    OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue rockColor);

    List<IOntologyColorValue> listNomenclature();

    /**
     * The facies column and facies ids locate the stored colour for the given facies.
     */
    IRockColor load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
