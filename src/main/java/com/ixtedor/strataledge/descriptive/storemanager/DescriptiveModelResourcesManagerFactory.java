/*
 * Holds one process-wide IModelResourcesManager that callers install with setInstance and read
 * back with getInstance, which returns null until something is set.
 */
package com.ixtedor.strataledge.descriptive.storemanager;

public class DescriptiveModelResourcesManagerFactory {
	private static IModelResourcesManager INSTANCE;
	
	protected DescriptiveModelResourcesManagerFactory() {}
	
	public static IModelResourcesManager getInstance() { return INSTANCE; }
	public static void setInstance(IModelResourcesManager manager) { INSTANCE = manager; }
}
