/*
 * Declares resource handling keyed by int id: adding, removing, opening as an InputStream, and
 * registering a File for an int result.
 */
package com.ixtedor.strataledge.descriptive.storemanager;

import java.io.File;
import java.io.InputStream;

public interface IModelResourcesManager {
	void addResource(int id);
	void removeResource(int id);
	InputStream getResource(int id);
	int registerResource(File file);	
}
