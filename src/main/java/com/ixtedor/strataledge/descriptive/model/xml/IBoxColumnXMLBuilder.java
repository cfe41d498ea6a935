/*
 * Extends the generic box-column XML builder with a setter that takes the description used for the
 * column.
 */
package com.ixtedor.strataledge.descriptive.model.xml;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface IBoxColumnXMLBuilder extends XMLBuilder<IBoxColumn> {
    public void setDescription(IDescription description);
}
