package com.ixtedor.strataledge.common.las;

/**
 * This is a marker interface for all sections to implement.
 */
public interface ILASSection<DATA_TYPE> extends ILASBuilder<DATA_TYPE> {

}
