/*
 * Marker type with no methods that makes project images serializable.
 */
package com.ixtedor.common.image;

import java.io.Serializable;

public interface IIxtedorImage extends Serializable {

}
