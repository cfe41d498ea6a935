package com.ixtedor.strataledge.db;

import com.ixtedor.strataledge.db.android.IAndroidDBAdapter;

/**
 * This is a static holder for one process-wide adapter. Registering again replaces the previous
 * one.
 */
public class DBAdapterManager {

	private static IAndroidDBAdapter androidDBAdapter=null;
	
	private DBAdapterManager(){}
	
	/**
	 * Registers the adapter returned by {@link #getAndroidDBAdapter()}.
	 * @param dbAdapter
	 */
	public static void registerAndroidDBAdapter(IAndroidDBAdapter dbAdapter){
		androidDBAdapter = dbAdapter;
	}	

	/**
	 * This is null until an adapter has been registered.
	 */
	public static IAndroidDBAdapter getAndroidDBAdapter(){
		return androidDBAdapter;
	}
}
