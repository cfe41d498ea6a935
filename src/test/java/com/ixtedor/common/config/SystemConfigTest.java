/*
 * Checks that a session's configuration is read from the properties the caller hands to
 * SystemConfigImpl.createInstance. Languages, client and rock classes come out as given, and with
 * no properties for them the session is in evaluation mode, expects an encrypted configuration
 * file and has no datasource server.
 */
package com.ixtedor.common.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.i18n.LocaleManager;

import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import org.junit.Test;

public class SystemConfigTest {

	@Test
	public void sessionConfigurationComesFromTheCallersProperties() {
		Properties config = new Properties();
		config.setProperty("app.available.languages", "en_US,pt_BR");
		config.setProperty("app.default.language", "pt_BR");
		config.setProperty("ixtedor.client", "petrobr");
		config.setProperty("app.rockclass", "Sedimentary,Igneous");
		// The default locale is saved before the instance is made and put back after it, so
		// whatever default creation leaves behind does not carry into later tests.
		Locale before = Locale.getDefault();
		UUID session = UUID.randomUUID();
		SystemConfig system = SystemConfigImpl.createInstance(session, config);
		Locale.setDefault(before);

		assertEquals(LocaleManager.PTBR, system.getDefaultLanguage());
		assertArrayEquals(new Locale[] { LocaleManager.ENUS, LocaleManager.PTBR }, system.getAvailableLanguages());
		assertEquals(SystemConfig.CLIENT_PETROBR, system.getClient());
		assertEquals(Arrays.asList(3, 1, 8, 9), system.getAvailableRockClass());
		assertTrue(system.isEvaluationMode());
		assertTrue(system.hasEncryptedDBConfigFile());
		assertFalse(system.hasDataSourceServer());
	}
}
