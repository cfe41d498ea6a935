/*
 * Keeps one shared SystemConfig that forwards every ISystemConfiguration query to a static
 * delegate chosen by license type. Creating the instance installs a trial delegate with no
 * expiration date, and setSubscriptionConfiguration or setTrialConfiguration later swap in a
 * professional or trial delegate. Both fields are static, so a swap changes the answers for every
 * caller holding the instance. isExpired builds on the delegate by comparing the current time with
 * its expiration date whenever the delegate says it can expire.
 */
package com.ixtedor.strataledge.config;

import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.config.defaultimpl.ProfessionalLicenseConfigurationImpl;
import com.ixtedor.strataledge.config.defaultimpl.TrialLicenseConfigurationImpl;

import java.security.InvalidParameterException;
import java.util.Calendar;

/**
 * This class describes the current characteristics of the application.
 */
public class SystemConfig implements ISystemConfiguration {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static SystemConfig INSTANCE;

	/**
	 * This field defines the current configuration of the application
	 */
	private static ISystemConfiguration SYSTEM_LICENSE_CONFIGURATION;

	/**
	 * Singleton constructor; starts with the trial license until a valid subscription is set
	 */
	private SystemConfig() {

		// Writing the static delegate here means any construction resets the license to trial.
		SYSTEM_LICENSE_CONFIGURATION = new TrialLicenseConfigurationImpl(null);
	}

	/**
	 * Singleton method
	 * 
	 * @return the single instance
	 */
	public static SystemConfig getInstance() {

		if (INSTANCE == null) {
			INSTANCE = new SystemConfig();
		}
		return INSTANCE;
	}

	/**
	 * Current time in epoch milliseconds, used only by isExpired.
	 */
	private static final long getTodayMillis() {

		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Switches the delegate to a professional configuration that expires at the given date.
	 */
	public static void setSubscriptionConfiguration(Calendar expirationDate) {

		setSystemConfiguration(EnumSystemLicense.PROFESSIONAL_LICENSE, expirationDate);
	}

	private static void setSystemConfiguration(EnumSystemLicense systemLicense, Calendar expirationDate) {

		// Forces the constructor to run first; without this call, a later first getInstance would
		// replace the license chosen below with the default trial one.
		getInstance();

		// Only professional and trial licenses are handled; corporate and academic fall through to
		// the default and throw.
		switch (systemLicense) {
		case PROFESSIONAL_LICENSE: {
			SYSTEM_LICENSE_CONFIGURATION = new ProfessionalLicenseConfigurationImpl(expirationDate);
			break;
		}
		case TRIAL_LICENSE: {
			SYSTEM_LICENSE_CONFIGURATION = new TrialLicenseConfigurationImpl(expirationDate);
			break;
		}
		default: {
			throw new InvalidParameterException();
		}
		}
	}

	/**
	 * Installs a trial delegate with a null expiration date, the same state the constructor sets
	 * up.
	 */
	public static void setTrialConfiguration() {

		setSystemConfiguration(EnumSystemLicense.TRIAL_LICENSE, null);
	}

	@Override
	public boolean canExpire() {

		return SYSTEM_LICENSE_CONFIGURATION.canExpire();
	}

	@Override
	public boolean canExportDescription() {

		return SYSTEM_LICENSE_CONFIGURATION.canExportDescription();
	}

	@Override
	public boolean canExportHTMLReport() {

		return SYSTEM_LICENSE_CONFIGURATION.canExportHTMLReport();
	}

	@Override
	public boolean canExportPNGReport() {

		return SYSTEM_LICENSE_CONFIGURATION.canExportPNGReport();
	}

	@Override
	public boolean canExportSVGReport() {

		return SYSTEM_LICENSE_CONFIGURATION.canExportSVGReport();
	}

	@Override
	public boolean canImportDescription() {

		return SYSTEM_LICENSE_CONFIGURATION.canImportDescription();
	}

	@Override
	public boolean canRemoveDescription() {

		return SYSTEM_LICENSE_CONFIGURATION.canRemoveDescription();
	}

	@Override
	public boolean canUpdate() {

		return SYSTEM_LICENSE_CONFIGURATION.canUpdate();
	}

	/**
	 * Returns the shared instance instead of a copy, so cloning never produces a second
	 * configuration object.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Singleton pattern
		return SystemConfig.getInstance();
	}

	@Override
	public String getApplicationPublicKey() {

		return SYSTEM_LICENSE_CONFIGURATION.getApplicationPublicKey();
	}

	@Override
	public int getDailyExpirationWarningPeriod() {

		return SYSTEM_LICENSE_CONFIGURATION.getDailyExpirationWarningPeriod();
	}

	@Override
	public String getDatabaseName() {

		return SYSTEM_LICENSE_CONFIGURATION.getDatabaseName();
	}

	@Override
	public EnumDatabaseVersion getDatabaseVersion() {

		return SYSTEM_LICENSE_CONFIGURATION.getDatabaseVersion();
	}
	
	@Override
	public long getDescriptionsLimit() {

		return SYSTEM_LICENSE_CONFIGURATION.getDescriptionsLimit();
	}

	@Override
	public Calendar getExpirationDate() {

		return SYSTEM_LICENSE_CONFIGURATION.getExpirationDate();
	}

	@Override
	public int getFirstExpirationWarningDay() {

		return SYSTEM_LICENSE_CONFIGURATION.getFirstExpirationWarningDay();
	}

	@Override
	public String getReportCrashEmail() {

		return SYSTEM_LICENSE_CONFIGURATION.getReportCrashEmail();
	}

	@Override
	public String getSerialNumber() {

		return SYSTEM_LICENSE_CONFIGURATION.getSerialNumber();
	}

	@Override
	public EnumSystemLicense getVersion() {

		return SYSTEM_LICENSE_CONFIGURATION.getVersion();
	}

	@Override
	public XMLBuilder.EnumXmlBuilderVersion getXmlBuilderVersion() {

		return SYSTEM_LICENSE_CONFIGURATION.getXmlBuilderVersion();
	}

	@Override
	public boolean hasLimitedDescriptions() {

		return SYSTEM_LICENSE_CONFIGURATION.hasLimitedDescriptions();
	}

	public final boolean isExpired() {

		// The date may be null when the delegate cannot expire; it is only dereferenced when
		// canExpire is true, because && short-circuits.
		Calendar expirationDate = SYSTEM_LICENSE_CONFIGURATION.getExpirationDate();
		// Strictly later means expired: with an expiration of 1000 ms, a current time of 1001 is
		// expired and a current time of 1000 is not.
		return SYSTEM_LICENSE_CONFIGURATION.canExpire() && 
				SystemConfig.getTodayMillis() > expirationDate.getTimeInMillis();
	}

	public final boolean isNotExpired() {

		return !isExpired();
	}

}
