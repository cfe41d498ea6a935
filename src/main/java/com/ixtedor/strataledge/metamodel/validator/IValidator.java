/*
 * Marker interface without methods, extended by the column validator contract.
 */
package com.ixtedor.strataledge.metamodel.validator;

public interface IValidator {
}
