/*
 * Serves sorting values with icons: lookup by id, SVG icon and listing. It also loads and saves a
 * facies' sorting.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface ISortingDAO {
    String TAG = "ISortingDAO";

    IOntologyDefinedValueStringIcon getSortingById(Long sortingId);

    String getSortingSVGIcon(IOntologyDefinedValueStringIcon sorting);

    List<IOntologyDefinedValueStringIcon> listNomenclature();

    /**
     * The facies column and facies ids locate the stored sorting for that facies.
     */
    ISorting load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
