/*
 * An icon value that also exposes its icon as an Android Bitmap.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import android.graphics.Bitmap;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface IAndroidOntologyDefinedValueStringIcon extends IOntologyDefinedValueStringIcon {

	Bitmap getAndroidIconData();
}
