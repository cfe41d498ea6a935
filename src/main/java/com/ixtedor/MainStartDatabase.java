/*
 * Starts and stops the Android database layer by building an adapter and registering it with
 * DBAdapterManager, where later callers fetch it. Stopping closes whatever adapter that manager
 * holds, so it expects an earlier start.
 */
package com.ixtedor;

import android.content.Context;

import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.db.android.IAndroidDBParams;
import com.ixtedor.strataledge.db.android.defaultimpl.AndroidDBAdapterImpl;
import com.ixtedor.strataledge.db.android.defaultimpl.AndroidDBParamsImpl;

public class MainStartDatabase {
    public static void startAndroidDatabase(Context context){
        SystemConfig systemConfig = SystemConfig.getInstance();
        // Database name and integer version come from the SystemConfig singleton.
        startAndroidDatabase(context,new AndroidDBParamsImpl(systemConfig.getDatabaseName(),systemConfig.getDatabaseVersion().getIntVersion()));
    }

    public static void startAndroidDatabase(Context context,IAndroidDBParams params){
        DBAdapterManager.registerAndroidDBAdapter(new AndroidDBAdapterImpl(context,params));
    }

    public static void stopAndroidDatabase(){
        DBAdapterManager.getAndroidDBAdapter().close();
    }
}
