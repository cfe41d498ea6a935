package com.ixtedor.strataledge.config.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.config.ISystemConfiguration;

import java.util.Calendar;

/**
 * The free licence: a few descriptions, no exportation, importation or removal of descriptions
 * and PNG reports only (the PNG exporter adds a watermark). It has no expiration date.
 */
public class TrialLicenseConfigurationImpl implements ISystemConfiguration {

	/**
	 * How many descriptions the trial keeps.
	 */
	private static final long DESCRIPTIONS_LIMIT = 5;

	private final Calendar expirationDate;

	public TrialLicenseConfigurationImpl(Calendar expirationDate) {

		this.expirationDate = expirationDate;
	}

	@Override
	public boolean canExpire() {

		return false;
	}

	@Override
	public boolean canExportDescription() {

		return false;
	}

	@Override
	public boolean canExportHTMLReport() {

		return false;
	}

	@Override
	public boolean canExportPNGReport() {

		return true;
	}

	@Override
	public boolean canExportSVGReport() {

		return false;
	}

	@Override
	public boolean canImportDescription() {

		return false;
	}

	@Override
	public boolean canRemoveDescription() {

		return false;
	}

	@Override
	public boolean canUpdate() {

		return false;
	}

	@Override
	public String getApplicationPublicKey() {

		return null;
	}

	@Override
	public int getDailyExpirationWarningPeriod() {

		return 0;
	}

	@Override
	public String getDatabaseName() {

		return ProfessionalLicenseConfigurationImpl.DATABASE_NAME;
	}

	@Override
	public EnumDatabaseVersion getDatabaseVersion() {

		return EnumDatabaseVersion.getCurrentVersion();
	}

	@Override
	public long getDescriptionsLimit() {

		return DESCRIPTIONS_LIMIT;
	}

	@Override
	public Calendar getExpirationDate() {

		return expirationDate;
	}

	@Override
	public int getFirstExpirationWarningDay() {

		return 0;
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

		return EnumSystemLicense.TRIAL_LICENSE;
	}

	@Override
	public XMLBuilder.EnumXmlBuilderVersion getXmlBuilderVersion() {

		return XMLBuilder.EnumXmlBuilderVersion.getCurrentVersion();
	}

	@Override
	public boolean hasLimitedDescriptions() {

		return true;
	}
}
