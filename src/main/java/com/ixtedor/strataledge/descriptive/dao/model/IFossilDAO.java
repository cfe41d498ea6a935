/*
 * Serves fossil nomenclature, grouped by rock class and fossil group. It looks up fossils and
 * groups by id, finds a fossil's group and SVG icon, and lists groups or the fossils in a group.
 * It also loads and saves a facies' fossil collection.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface IFossilDAO {
    String TAG = "IFossilDAO";

    IOntologyDefinedValueStringIcon getFossilByID(Long fossilId);

    OntologyDefinedValueString getFossilGroup(IOntologyDefinedValueStringIcon fossil);

    OntologyDefinedValueString getFossilGroupByID(Long fossilGroupId);

    List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString rockClass);

    String getFossilSVGIcon(IOntologyDefinedValueStringIcon fossil);

    /**
     * Both rock class and group are needed to narrow the fossils returned.
     */
    List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString rockClass,
                                                            OntologyDefinedValueString fossilGroup);

    /**
     * Returns a whole collection, so a facies can hold several fossils.
     */
    IFossilCollection load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
