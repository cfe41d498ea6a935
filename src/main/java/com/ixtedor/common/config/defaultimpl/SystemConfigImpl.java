/*
 * Holds per-session application settings read from a Properties object and turns their string
 * values into typed answers: flags, client and authentication codes, rock class lists, locales,
 * URLs and the execution environment. Instances live in a static concurrent map keyed by session
 * UUID. createInstance registers one, getInstance looks it up and throws if none exists, and
 * destroyInstance drops it. Building an instance runs initDefaultLanguage at once, which creates
 * the session's LocaleManager that the later locale getters read back. The execution environment
 * is worked out on first request and cached, and some lookups read or write JVM system properties
 * as well.
 */
package com.ixtedor.common.config.defaultimpl;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.i18n.LocaleManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.LookAndFeel;

public class SystemConfigImpl implements SystemConfig {
	
	public static String CAL_LICENSE;
	public static Integer CAL_TOKEN;
	/**
	 * One configuration per session UUID. The concurrent map lets sessions register and look up
	 * instances from different threads.
	 */
	private static Map<UUID, SystemConfigImpl> mapInstance = new ConcurrentHashMap<UUID, SystemConfigImpl>();
	private EnumExecutionEnvironment execEnv;
	/**
	 * Every getter below reads this object on each call, so changes to it show up at once, except
	 * for values already cached or built from it.
	 */
	public Properties prpSystem = new Properties();
	/**
	 * Keys the LocaleManager built in initDefaultLanguage, so getLocaleManager finds the same
	 * session's manager.
	 */
	private final UUID sessionID;

	protected SystemConfigImpl(UUID sessionID, Properties prpSystem) {
		this.sessionID = sessionID;
		// Must be assigned before initDefaultLanguage, which reads the default and available
		// language keys from it.
		this.prpSystem = prpSystem;		
		initDefaultLanguage();
	}
	
	/**
	 * A repeat call for a known session returns the stored instance and ignores the new prpSystem
	 * argument.
	 */
	public static SystemConfigImpl createInstance(UUID sessionID, Properties prpSystem) {
		SystemConfigImpl instance = mapInstance.get(sessionID);
		
		if (instance == null) {
			instance = new SystemConfigImpl(sessionID, prpSystem);
			
			// If two threads race here, putIfAbsent keeps only the first object stored, and the
			// other thread's freshly built one is discarded. Every caller for a session therefore
			// ends up with the same instance.
			SystemConfigImpl existing = mapInstance.putIfAbsent(sessionID, instance);
			if (existing != null) {
				instance = existing;
			}
		}
		
		return instance;
	}
	
	public static void destroyInstance(UUID sessionID) {
		mapInstance.remove(sessionID);
	}

	/**
	 * Parses a comma list of language_COUNTRY entries, for example "en_US,pt_BR" giving two
	 * locales. Each entry must contain an underscore or indexing [1] throws. It also copies the
	 * list it used into the JVM system property of the same name.
	 */
	private Locale[] getAvailableLocales() {
		List<Locale> locales = new ArrayList<>();
		String availableLanguages = prpSystem.getProperty("app.available.languages");
		
		if(availableLanguages != null) {
			String[] languages = availableLanguages.split(",");
			
			for (int i = 0; i < languages.length; i++) {
				String[] language = languages[i].split("_");
				locales.add(new Locale(language[0], language[1]));
			}			
			
			System.setProperty("app.available.languages", availableLanguages);
		} else {
			locales.add(new Locale("en", "US"));
			System.setProperty("app.available.languages", "en_US");
		}
		
		return locales.toArray(new Locale[0]);
	}
	
	public static SystemConfigImpl getInstance(UUID sessionID) {
		SystemConfigImpl instance = mapInstance.get(sessionID);
		
		if (instance == null) {
			// Thrown whenever createInstance was not called for this session or destroyInstance
			// already removed it.
			throw new RuntimeException("Properties file is missing!");
		}
		
		return instance;
	}

	@Override
	public boolean areDatabaseOptionsEditable() {
		String areDatabaseOptionsEditable = prpSystem.getProperty("login.db.options.editable");
		
		// Defaults to true. Only "false" or "0" in any letter case turn it off, so an unrecognised
		// value such as "no" still counts as true.
		return areDatabaseOptionsEditable == null || 
				(!areDatabaseOptionsEditable.equalsIgnoreCase("false") && !areDatabaseOptionsEditable.equalsIgnoreCase("0"));
	}

	@Override
	public boolean cacheEnabled() {
		String cacheEnabled = prpSystem.getProperty("ixtedor.cache");
		
		return cacheEnabled == null || 
				(!cacheEnabled.equalsIgnoreCase("false") && !cacheEnabled.equalsIgnoreCase("0"));
	}

	@Override
	public String getAppName() {
		String appName = prpSystem.getProperty("app.name");
		
		if (appName == null) {
			return "petroledge";
		}
		
		return appName;
	}

	@Override
	public String getAppTitle() {
		return getAppName().toUpperCase();
	}

	@Override
	public int getAuthMethod() {
		String authMethod = prpSystem.getProperty("ixtedor.auth");

		// Returns AUTH_IXTEDOR for "ixtedor" and AUTH_OS_BASED for "os_based". An unset or other
		// value throws.
		if ("ixtedor".equalsIgnoreCase(authMethod))
			return AUTH_IXTEDOR;
		else if ("os_based".equalsIgnoreCase(authMethod))
			return AUTH_OS_BASED;
		
		throw new IllegalArgumentException("Authentication method is not defined.");
	}

	@Override
	public Locale[] getAvailableLanguages() {
		return getLocaleManager().getAvailableLanguages();
	}

	/**
	 * Maps names from "app.rockclass" to knowledge-base codes, ignoring unknown names and
	 * duplicates. Entries are not trimmed, so " Igneous" matches nothing. Example:
	 * "Igneous,Metamorphic" gives IGNEOUS, IGNEOUS_METAMORPHIC, METAMORPHIC, ALL. An empty value
	 * splits to one empty entry and yields only ALL.
	 */
	@Override
	public List<Integer> getAvailableRockClass() {
		List<Integer> result = new ArrayList<Integer>();
		
		String availableRockClass = prpSystem.getProperty("app.rockclass");
		
		if (availableRockClass != null) {
			String[] rockClass = availableRockClass.split(",");
			
			for (int i = 0; i < rockClass.length; i++) {
				if (rockClass[i].equalsIgnoreCase("Sedimentary")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
						result.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Pre-salt")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT)) {
						result.add(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Coquinas-Jiquiá")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_COQUINAS)) {
						result.add(IKnowledgeBase.ROCK_CLASS_COQUINAS);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Igneous")) {
					// Igneous and Metamorphic both bring in the shared IGNEOUS_METAMORPHIC code,
					// and the contains check keeps it from being listed twice.
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
					}
					
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Metamorphic")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);
					}
					
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
					}
				}
			}
			
			// Class 9 is always available
			if (!result.contains(IKnowledgeBase.ROCK_CLASS_ALL)) {
				result.add(IKnowledgeBase.ROCK_CLASS_ALL);
			}
		}
		else {			
			// An unset key gives sedimentary plus the always-present ALL code.
			result.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);			
			result.add(IKnowledgeBase.ROCK_CLASS_ALL);
		}
		
		return result;
	}
	

	/**
	 * Same mapping and defaults as getAvailableRockClass, but reads whatever property key the
	 * caller passes in place of "app.rockclass".
	 */
	public List<Integer> getAvailableRockClassByTag(String tag) {
		List<Integer> result = new ArrayList<Integer>();
		
		String availableRockClass = prpSystem.getProperty(tag);
		
		if (availableRockClass != null) {
			String[] rockClass = availableRockClass.split(",");
			
			for (int i = 0; i < rockClass.length; i++) {
				if (rockClass[i].equalsIgnoreCase("Sedimentary")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
						result.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Pre-salt")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT)) {
						result.add(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Coquinas-Jiquiá")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_COQUINAS)){
						result.add(IKnowledgeBase.ROCK_CLASS_COQUINAS);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Igneous")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
					}
					
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
					}
				}
				else if (rockClass[i].equalsIgnoreCase("Metamorphic")) {
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);
					}
					
					if (!result.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
						result.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
					}
				}
			}
			
			// Class 9 is always available
			if (!result.contains(IKnowledgeBase.ROCK_CLASS_ALL)) {
				result.add(IKnowledgeBase.ROCK_CLASS_ALL);
			}
		}
		else {			
			result.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);			
			result.add(IKnowledgeBase.ROCK_CLASS_ALL);
		}
		
		return result;
	}

	@Override
	public int getClient() {
		String client = prpSystem.getProperty("ixtedor.client");
		
		// Returns the CLIENT_ code for "general", "petrobr" or "geoufrgs". An unset or other value
		// throws.
		if ("general".equalsIgnoreCase(client))
			return CLIENT_GENERAL;
		else if ("petrobr".equalsIgnoreCase(client))
			return CLIENT_PETROBR;
		else if ("geoufrgs".equalsIgnoreCase(client))
			return CLIENT_GEOUFRGS;
		
		throw new IllegalArgumentException("Client is not defined.");
	}

	@Override
	public String getDataSourceKey() {
		return prpSystem.getProperty("datasource.key");
	}

	@Override
	public Locale getDefaultLanguage() {
		return getLocaleManager().getDefaultLocale();
	}

	@Override
	public LookAndFeel getDefaultLookAndFeel() {
		// Always throws here. A subclass, which the protected constructor allows, has to override
		// this to return a real look and feel.
		throw new IllegalStateException("Each application must return its own default look and feel");
	}

	@Override
	public EnumExecutionEnvironment getExecutionEnvironment() {
		// Cached after the first successful lookup. setExecutionEnvironment can overwrite the
		// cache, and a failed lookup leaves it null, so the next call tries again.
		if (execEnv == null) {
			String environmentName = System.getProperty("jnlp.execution.environment");
			
			// The lookup runs when the launch property is set, when the client is CLIENT_PETROBR,
			// or in debug mode; otherwise the result is fixed to CUSTOMER_PRODUCTION. getClient()
			// throws if "ixtedor.client" is unset, so that key must be present before this is
			// first called.
			if (environmentName != null || (getClient() != CLIENT_GEOUFRGS && getClient() != CLIENT_GENERAL) || isDebugMode()) {
				Map<String, EnumExecutionEnvironment> mapExecutionEnvironment = new HashMap<String, EnumExecutionEnvironment>();
				
				// HashMap accepts a null key, so an unset "jnlp.execution.environment" resolves to
				// IXTEDOR_DEVELOPMENT. Any other name not listed, including a different letter
				// case, throws below.
				mapExecutionEnvironment.put(null, EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT);
				mapExecutionEnvironment.put("ixtedor-development", EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT);
				mapExecutionEnvironment.put("ixtedor-production", EnumExecutionEnvironment.IXTEDOR_PRODUCTION);
				
				mapExecutionEnvironment.put("development", EnumExecutionEnvironment.CUSTOMER_DEVELOPMENT);
				mapExecutionEnvironment.put("acceptance", EnumExecutionEnvironment.CUSTOMER_ACCEPTANCE);
				mapExecutionEnvironment.put("production", EnumExecutionEnvironment.CUSTOMER_PRODUCTION);
								
				mapExecutionEnvironment.put("desenvolvimento", EnumExecutionEnvironment.CUSTOMER_DEVELOPMENT);
				mapExecutionEnvironment.put("homologacao", EnumExecutionEnvironment.CUSTOMER_ACCEPTANCE);
				mapExecutionEnvironment.put("producao", EnumExecutionEnvironment.CUSTOMER_PRODUCTION);
				
				// Matching is exact. For example "producao" gives CUSTOMER_PRODUCTION, but
				// "Producao" is not a key and so throws.
				this.execEnv = mapExecutionEnvironment.get(environmentName);
				
				if (this.execEnv == null) {
					throw new IllegalStateException(String.format("The execution environment [%s] is not supported.", environmentName));
				}
			}
			else {
				this.execEnv = EnumExecutionEnvironment.CUSTOMER_PRODUCTION;
			}
		}
		
		return this.execEnv;
	}

	@Override
	public String getGeneralClientName() {
		// Reads a JVM system property rather than prpSystem, and returns "" when it is unset.
		String generalClientName = System.getProperty("jnlp.client");
		return generalClientName == null ? "" : generalClientName;
	}

	@Override
	public String getKnowDataSourceKey() {
		return prpSystem.getProperty("know.datasource.key");
	}

	@Override
	public LocaleManager getLocaleManager() {
		// Depends on the manager that initDefaultLanguage created for this sessionID during
		// construction.
		return LocaleManager.getInstance(sessionID);
	}

	@Override
	public Properties getPropertiesFile() {
		return prpSystem;
	}

	@Override
	public String getServiceUrl() {
		String serviceUrl = prpSystem.getProperty("service.url");
		
		if (serviceUrl == null) {
			// Unlike most lookups here, a missing URL has no default and fails at once.
			throw new RuntimeException("The service url could not be found. Check the system configuration file.");
		}
		
		return serviceUrl;
	}

	@Override
	public String getSystemUsername() {
		// Tries the platform-specific system modules by reflection, one after another
		String username = null;
		
		try {
			// Each reflective lookup throws when the class is absent on this JVM. The empty catch
			// then leaves username null, so the next candidate is tried.
			Class<?> ntSystemClass = Class.forName("com.sun.security.auth.module.NTSystem");
			Object ntSystemInstance = ntSystemClass.newInstance();
			// NTSystem exposes getName, while the Unix and Solaris modules below expose
			// getUsername.
			Method ntSystemMethod= ntSystemClass.getMethod("getName");
			
			username = ntSystemMethod.invoke(ntSystemInstance).toString();
		} catch (Exception e) {}
		
		if (username == null) {
			try {
				Class<?> unixSystemClass = Class.forName("com.sun.security.auth.module.UnixSystem");
				Object unixSystemInstance = unixSystemClass.newInstance();
				Method unixSystemMethod= unixSystemClass.getMethod("getUsername");
				
				username = unixSystemMethod.invoke(unixSystemInstance).toString();
			} catch (Exception e) {}
		}
		
		if (username == null) {
			try {
				Class<?> solarisSystemClass = Class.forName("com.sun.security.auth.module.SolarisSystem");
				Object solarisSystemInstance = solarisSystemClass.newInstance();
				Method solarisSystemMethod= solarisSystemClass.getMethod("getUsername");
				
				username = solarisSystemMethod.invoke(solarisSystemInstance).toString();
			} catch (Exception e) {}
		}
		
		if (username == null) {
			// Reached only when none of the three modules could be loaded or invoked.
			throw new RuntimeException("The username from the operating system could not be found.");
		}
		
		return username;
	}

	@Override
	public String getVersionCode() {
		return prpSystem.getProperty("version.code");
	}
	
	@Override
	public String getVersionNumber() {
		return prpSystem.getProperty("version.number");
	}

	@Override
	public boolean hasDataSourceServer() {
		String hasDataSourceServer = prpSystem.getProperty("datasource.server.based");
		
		// Defaults to false. Only "true" or "1" in any letter case turn it on. This is the
		// opposite default to the flags that check for "false" or "0".
		return hasDataSourceServer != null && ((hasDataSourceServer.equalsIgnoreCase("true") || hasDataSourceServer.equalsIgnoreCase("1")));
	}

	@Override
	public boolean hasEncryptedDBConfigFile() {
		String hasEncryptedDBConfigFile = prpSystem.getProperty("db.config.file.encrypted");
		
		return hasEncryptedDBConfigFile == null || 
				(!hasEncryptedDBConfigFile.equalsIgnoreCase("false") && !hasEncryptedDBConfigFile.equalsIgnoreCase("0"));
	}

	@Override
	public void initDefaultLanguage() {
		Locale defaultLocale = null;
		String language = prpSystem.getProperty("app.default.language");
		
		if (language == null) {
			defaultLocale = new Locale("en", "US");
		} else {
			String[] languageArray = language.split("_");
			// The value must be language_COUNTRY, for example "pt_BR". A value without an
			// underscore throws here.
			defaultLocale = new Locale(languageArray[0], languageArray[1]);
		}
		
		// On the web platform the JVM-wide default locale is left alone, since it is shared by
		// every session in the process.
		if (!isWebPlatform()) {
			Locale.setDefault(defaultLocale);
		}
		
		// Marks the manager as single-language when exactly one locale is configured, for example
		// an unset list that falls back to en_US alone. getAvailableLocales runs twice here, and
		// each run rewrites the same system property.
		LocaleManager.createInstance(sessionID, defaultLocale, 
				getAvailableLocales().length == 1, getAvailableLocales());
	}

	@Override
	public boolean isAutomaticViewerSave() {
		String isAutomaticViewerSave = prpSystem.getProperty("app.automatic.viewer.save");
		
		return isAutomaticViewerSave != null && ((isAutomaticViewerSave.equalsIgnoreCase("true") || isAutomaticViewerSave.equalsIgnoreCase("1")));
	}

	@Override
	public boolean isCALProtected() {
		String isPetrologyCALProtected = prpSystem.getProperty("app.calprotected");
		
		return isPetrologyCALProtected != null && ((isPetrologyCALProtected.equalsIgnoreCase("true") || isPetrologyCALProtected.equalsIgnoreCase("1")));
	}

	@Override
	public boolean isDebugMode() {
		String applicationMode = prpSystem.getProperty("app.mode");
		
		// True only for "debug" in any letter case. An unset key means normal mode.
		return applicationMode != null && applicationMode.equalsIgnoreCase("debug");
	}

	@Override
	public boolean isEvaluationMode() {
		String evaluationMode = prpSystem.getProperty("mode.evaluation");
		
		return evaluationMode == null || 
				(!evaluationMode.equalsIgnoreCase("false") && !evaluationMode.equalsIgnoreCase("0"));
	}

	@Override
	public boolean isHardledge() {
		// Exact, case-sensitive comparison against three fixed names. getAppName falls back to a
		// default name when "app.name" is unset, and that default matches none of the three.
		return getAppName().equals("hardledge") || getAppName().equals("hardledge-i") || getAppName().equals("hardledge-m");
	}

	@Override
	public boolean isPersistentStorageDefined() {
		RunningDBType runningDBType = RunningDBType.getInstance();
		
		// Storage counts as defined when neither DB type is UNDEFINED, or when a data source
		// server is configured.
		return (runningDBType.getDataDBType() != RunningDBType.UNDEFINED && runningDBType.getKnowDBType() != RunningDBType.UNDEFINED) || hasDataSourceServer();
	}

	public boolean isPetrobrUsingServicesAtClientSide(DBAlternativeConnection dbAlt, UUID sessionID) {
		return isPetrobrVersion(dbAlt, sessionID) &&
				isSystemUsingServicesAtClientSide(dbAlt, sessionID);
	}

	public boolean isPetrobrVersion(DBAlternativeConnection dbAlt, UUID sessionID) {
		// Looks up the configuration registered for the sessionID argument rather than using this
		// object, so that session must already exist or getInstance throws.
		return SystemConfigImpl.getInstance(sessionID).getClient() == CLIENT_PETROBR ||
				(dbAlt != null && dbAlt.getClient().intValue() == CLIENT_PETROBR);
	}

	@Override
	public boolean isPetroledge() {
		return getAppName().equals("petroledge");
	}

	@Override
	public boolean isServerSide() {
		String isServerSide = prpSystem.getProperty("is.server.side");
		
		return isServerSide != null && ((isServerSide.equalsIgnoreCase("true") || isServerSide.equalsIgnoreCase("1")));
	}

	public boolean isSystemUsingServicesAtClientSide(DBAlternativeConnection dbAlt, UUID sessionID) {
		// True when a data source server is configured or the alternative connection uses a
		// service, and only when this process is not marked as server side.
		return ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) || ((dbAlt != null && dbAlt.isUsingService()))) && !SystemConfigImpl.getInstance(sessionID).isServerSide();
	}

	@Override
	public boolean isWebPlatform() {
		String isWebPlatform = prpSystem.getProperty("web.platform");
		
		return isWebPlatform != null && ((isWebPlatform.equalsIgnoreCase("true") || isWebPlatform.equalsIgnoreCase("1")));
	}

	@Override
	public boolean isWebStart() {
		String isWebStart = prpSystem.getProperty("app.webstart");
		
		return isWebStart != null && ((isWebStart.equalsIgnoreCase("true") || isWebStart.equalsIgnoreCase("1")));
	}

	@Override
	public boolean logKnowledge() {
		String logKnowledge = prpSystem.getProperty("app.log.knowledge");
		
		return logKnowledge == null || 
				(!logKnowledge.equalsIgnoreCase("false") && !logKnowledge.equalsIgnoreCase("0"));
	}

	@Override
	public void setExecutionEnvironment(EnumExecutionEnvironment executionEnvironment) {
		// Replaces the cached value, so later getExecutionEnvironment calls return it without any
		// lookup.
		this.execEnv = executionEnvironment;
	}
	
	public void setPropertiesFile(Properties prpSystem) {
		// Later getters read the new properties, but the cached execution environment and the
		// LocaleManager built at construction are not rebuilt.
		this.prpSystem = prpSystem;
	}
}
