package com.ixtedor.strataledge.config.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.config.ISystemConfiguration;

import java.util.Calendar;

/**
 * The subscribed licence: every feature, no description limit, valid until the subscription
 * expires. No key, serial number or crash-report address is held by the app.
 */
public class ProfessionalLicenseConfigurationImpl implements ISystemConfiguration {

	/**
	 * Both licences open the same database, so a change of licence keeps the descriptions.
	 */
	static final String DATABASE_NAME = "strataledge.db";

	/**
	 * Days before the expiration during which the user is warned every day.
	 */
	private static final int DAILY_EXPIRATION_WARNING_PERIOD = 3;

	/**
	 * Day before the expiration on which the user gets the first warning.
	 */
	private static final int FIRST_EXPIRATION_WARNING_DAY = 7;

	private final Calendar expirationDate;

	public ProfessionalLicenseConfigurationImpl(Calendar expirationDate) {

		this.expirationDate = expirationDate;
	}

	@Override
	public boolean canExpire() {

		return true;
	}

	@Override
	public boolean canExportDescription() {

		return true;
	}

	@Override
	public boolean canExportHTMLReport() {

		return true;
	}

	@Override
	public boolean canExportPNGReport() {

		return true;
	}

	@Override
	public boolean canExportSVGReport() {

		return true;
	}

	@Override
	public boolean canImportDescription() {

		return true;
	}

	@Override
	public boolean canRemoveDescription() {

		return true;
	}

	@Override
	public boolean canUpdate() {

		return true;
	}

	@Override
	public String getApplicationPublicKey() {

		return null;
	}

	@Override
	public int getDailyExpirationWarningPeriod() {

		return DAILY_EXPIRATION_WARNING_PERIOD;
	}

	@Override
	public String getDatabaseName() {

		return DATABASE_NAME;
	}

	@Override
	public EnumDatabaseVersion getDatabaseVersion() {

		return EnumDatabaseVersion.getCurrentVersion();
	}

	@Override
	public long getDescriptionsLimit() {

		return Long.MAX_VALUE;
	}

	@Override
	public Calendar getExpirationDate() {

		return expirationDate;
	}

	@Override
	public int getFirstExpirationWarningDay() {

		return FIRST_EXPIRATION_WARNING_DAY;
	}

	@Override
	public String getReportCrashEmail() {

		return null;
	}

	@Override
	public String getSerialNumber() {

		return null;
	}

	@Override
	public EnumSystemLicense getVersion() {

		return EnumSystemLicense.PROFESSIONAL_LICENSE;
	}

	@Override
	public XMLBuilder.EnumXmlBuilderVersion getXmlBuilderVersion() {

		return XMLBuilder.EnumXmlBuilderVersion.getCurrentVersion();
	}

	@Override
	public boolean hasLimitedDescriptions() {

		return false;
	}
}
