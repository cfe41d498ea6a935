/*
 * Extends the generic facies-column XML builder with a setter that takes a description.
 */
package com.ixtedor.strataledge.descriptive.model.xml;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface IFaciesColumnXMLBuilder extends XMLBuilder<IFaciesColumn> {
    public void setDescription(IDescription description);
}
