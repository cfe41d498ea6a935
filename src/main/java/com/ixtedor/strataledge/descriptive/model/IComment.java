/*
 * Comment interval; adds no members to IDescriptiveInterval.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;

public interface IComment extends IDescriptiveInterval {}
