/*
 * Describes the configuration that varies by license: feature switches, expiration and warning
 * timing, a description limit, database name and schema version, keys and contact details. The
 * nested enums list every bundled database schema version with its raw resource and label, and the
 * license kinds with their text names.
 */
package com.ixtedor.strataledge.config;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.xml.XMLBuilder;

import java.util.Calendar;

/**
 * This interface describes the configuration of the application,
 * it might be implemented in several ways.
 */
public interface ISystemConfiguration {

	/**
	 * Each constant ties a schema version number to a raw SQLite resource and a dotted label;
	 * declaration order matters because getCurrentVersion takes the last constant.
	 */
	public enum EnumDatabaseVersion {
		V_0_1_0(1, R.raw.strataledge_0_1_0_sqlite, "0.1.0"),
		V_0_2_0(2, R.raw.strataledge_0_2_0_sqlite, "0.2.0"),
		V_0_2_1(3, R.raw.strataledge_0_2_1_sqlite, "0.2.1"),
		V_0_3_0(4, R.raw.strataledge_0_3_0_sqlite, "0.3.0"),
		V_0_3_1(5, R.raw.strataledge_0_3_1_sqlite, "0.3.1"),
		V_0_4_0(6, R.raw.strataledge_0_4_0_sqlite, "0.4.0"),
		V_0_5_0(7, R.raw.strataledge_0_5_0_sqlite, "0.5.0"),
		V_0_6_0(8, R.raw.strataledge_0_6_0_sqlite, "0.6.0"),
		V_0_7_0(9, R.raw.strataledge_0_7_0_sqlite, "0.7.0"),
		V_0_8_0(10, R.raw.strataledge_0_8_0_sqlite, "0.8.0"),
		V_0_8_1(11, R.raw.strataledge_0_8_1_sqlite, "0.8.1"),
		V_0_9_0(12, R.raw.strataledge_0_9_0_sqlite, "0.9.0"),
		V_0_9_1(13, R.raw.strataledge_0_9_1_sqlite, "0.9.1"),
		V_0_9_2(14, R.raw.strataledge_0_9_2_sqlite, "0.9.2"),
		V_0_10_3(18, R.raw.strataledge_0_10_3_sqlite, "0.10.3");

		private final int intVersion;
		private final int intRawResource;
		private final String strVersion;

		private EnumDatabaseVersion(int i, int intRawResource, String strVersion) {

			this.intVersion = i;
			this.intRawResource = intRawResource;
			this.strVersion = strVersion;
		}

		/**
		 * Scans values() linearly and returns the constant whose number equals i, or null when no
		 * constant carries it; for example 15 gives null because the numbers jump from 14 to 18.
		 */
		public static EnumDatabaseVersion fromIntVersion(int i) {

			for (EnumDatabaseVersion version : values()) {
				if (version.intVersion == i) {
					return version;
				}
			}
			return null;
		}

		/**
		 * The current version is whichever constant is declared last, V_0_10_3 here, so a new
		 * version must be appended after it since values() keeps declaration order.
		 */
		public static EnumDatabaseVersion getCurrentVersion() {
			
			EnumDatabaseVersion[] allValues = values();
			
			return allValues[allValues.length-1];
		}
		
		public int getIntVersion() {
			return intVersion;
		}

		public int getRawResource() {
			return intRawResource;
		}

		public String getStrVersion() {
			return strVersion;
		}
	}

	/**
	 * Each license kind carries a text name that getName returns unchanged.
	 */
	public enum EnumSystemLicense {
		CORPORATE_LICENSE("CorporateLicense"), 
		PROFESSIONAL_LICENSE("ProfessionalLicense"), 
		ACADEMIC_LICENSE("AcademicLicense"), 
		TRIAL_LICENSE("TrialLicense");

		private final String name;

		private EnumSystemLicense(String name) {
			this.name = name;
		}

		public String getName() {

			return name;
		}
	}

	/**
	 * @return true if this configuration has an expiration date that must be checked
	 */
	boolean canExpire();

	boolean canExportDescription();

	boolean canExportHTMLReport();

	boolean canExportPNGReport();

	boolean canExportSVGReport();

	boolean canImportDescription();

	boolean canRemoveDescription();
	
	boolean canUpdate();

	String getApplicationPublicKey();

	int getDailyExpirationWarningPeriod();

	String getDatabaseName();

	EnumDatabaseVersion getDatabaseVersion();
	
	long getDescriptionsLimit();

	Calendar getExpirationDate();

	int getFirstExpirationWarningDay();

	String getReportCrashEmail();

	String getSerialNumber();

	EnumSystemLicense getVersion();

	XMLBuilder.EnumXmlBuilderVersion getXmlBuilderVersion();
	
	boolean hasLimitedDescriptions();


}
