package com.ixtedor.strataledge.util;

import android.content.Context;
import android.os.Environment;

import com.ixtedor.MainStartDatabase;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.init.DescriptiveFactoryInit;
import com.ixtedor.strataledge.metamodel.init.MetaModelFactoryInit;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class InitUtils {

	private static final String STRATALEDGE_GUIDE_PREFIX = "StrataledgeGuide_";

	private InitUtils(){
		
	}
	
	/**
	 * Order matters. The storage manager needs its context before the log file, help directory and
	 * controller factory are taken from it. The factories come last, after the database has
	 * started.
	 */
	public static void init(Context context){
		initStorageManager(context);
		initLog();
		initLanguages();
		initHelpDirectory(context);
		initAndroidDatabase(context);
		initFactory();
	}

	public static void initAndroidDatabase(Context context) {
		MainStartDatabase.startAndroidDatabase(context);
		// The readable handle is opened only to touch the database at startup and is closed right
		// away.
		DBAdapterManager.getAndroidDBAdapter().getReadableDatabase().close();
	}

	public static void initFactory() {
		// The factories below are new, so the D2D caches go with the old ones: a D2D registers
		// the values it loads (e.g. the dynamic attribute prototypes) in the factories only when
		// it fills its cache. The ontology is read again at once: the value choosers and legends
		// take it from the cache alone, and a retained description loads no D2D.
		CacheSystem.getInstance().removeAll();
		OntologyLoader.loadOntology();
		MetaModelFactoryInit.init();

		// The Android factory set must be installed before init(). Failures in init() are only
		// printed, so startup continues.
		DescriptiveFactoryInit.setInstance(new AndroidDescriptiveFactoryInit());
		try {
			DescriptiveFactoryInit.init();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Initializes the help directory properly. Files fetched from assets need to be copied to internal storage since are compressed in the package.
	 * @param context context of the android application
	 */
	public static void initHelpDirectory(Context context) {
		try {
			UserStorageManager storageManager = UserStorageManager.getInstance();
			
			String assetHelpDirectoryPath = storageManager.getAssetHelpDirectory();
			
			String applicationHelpAbsoluteDirectory = storageManager.getApplicationHelpDirectory().getAbsolutePath();
			
			String[] assetHelpList = context.getAssets().list(assetHelpDirectoryPath);
			
			ArrayList<File> applicationHelpList = new ArrayList<File>(assetHelpList.length);
			// Help is recopied if any asset file is missing from internal storage. With no asset
			// files, helpExists stays true and nothing is copied. Files that are present are never
			// compared with their assets.
			boolean helpExists = true;
			for (String assetHelp : assetHelpList) {
				File applicationHelp = new File(applicationHelpAbsoluteDirectory + File.separator + assetHelp);
				applicationHelpList.add(applicationHelp);
				helpExists &= applicationHelp.exists();
			}

			if (!helpExists) {
				
				// borra la ayuda (si existe)
				File[] arrFiles = storageManager.getApplicationHelpDirectory().listFiles();
				// Only files whose names start with STRATALEDGE_GUIDE_PREFIX are deleted. Other
				// files in the directory are kept.
				if (arrFiles != null) {
					for (File file : arrFiles) {
						if (file.getName().startsWith(STRATALEDGE_GUIDE_PREFIX))
							file.delete();
					}
				}
				
				// copia la ayuda
				for (File applicationHelp : applicationHelpList) {
					String applicationHelpFilename = applicationHelp.getName();
					String assetHelpFilename = assetHelpDirectoryPath + File.separator + applicationHelpFilename;
					InputStream inputStream = context.getAssets().open(assetHelpFilename);
					File destFile = applicationHelp.getAbsoluteFile();
					storageManager.copyAsset(inputStream, destFile);
					// An IOException on any file stops the remaining copies, and the exception is
					// only printed.
					inputStream.close();
				}
			}
			applicationHelpList.clear();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void initLanguages() {
		Locale deviceLocale = Locale.getDefault();
		
		// unsupported device locales fall back to ENUS
		Locale defaultLanguage = LocaleManager.ENUS;
		// Matching is exact Locale equality, so a locale differing from both in country or variant
		// also falls back to ENUS.
		if (LocaleManager.ENUS.equals(deviceLocale) || 
			LocaleManager.PTBR.equals(deviceLocale))
		{
			defaultLanguage = deviceLocale;
		}
		
		LocaleManagerFactory.createInstance(defaultLanguage, false, new Locale[] { LocaleManager.ENUS, LocaleManager.PTBR });
	}

	public static void initLog() {
		Log.configureLogcat(UserStorageManager.getInstance().getApplicationLogFile());
	}

	public static void initStorageManager(Context context) {
		UserStorageManager.setMediaState(Environment.getExternalStorageState());
		UserStorageManager.setContext(context);
	}

}
