package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;

/**
 * Interface to Media Column.
 */
public interface IMediaColumn extends IDescriptiveColumn<IMedia> {
}
