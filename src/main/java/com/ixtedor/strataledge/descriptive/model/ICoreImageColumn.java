/*
 * Column type holding ICoreImage intervals, adding no members of its own.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;

public interface ICoreImageColumn extends IDescriptiveColumn<ICoreImage> {}
