package com.ixtedor.strataledge.config;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.LocaleManagerFactory;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The licence rules that the home screen and the dialogs rest on.
 */
public class SystemConfigTest {

	@Before
	public void languages() {
		LocaleManagerFactory.createInstance(LocaleManager.ENUS, false, new Locale[] { LocaleManager.ENUS, LocaleManager.PTBR });
	}

	@Test
	public void subscriptionExpiresAtItsDate() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		SystemConfig.setSubscriptionConfiguration(yesterday);
		assertTrue(SystemConfig.getInstance().isExpired());

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		SystemConfig.setSubscriptionConfiguration(tomorrow);
		assertTrue(SystemConfig.getInstance().isNotExpired());
		assertFalse(SystemConfig.getInstance().hasLimitedDescriptions());
	}

	@Test
	public void trialIsLimitedAndCannotExportImportOrRemove() {
		SystemConfig.setTrialConfiguration();
		SystemConfig config = SystemConfig.getInstance();
		assertTrue(config.hasLimitedDescriptions());
		assertTrue(config.getDescriptionsLimit() > 0);
		assertFalse(config.canExportDescription() || config.canImportDescription() || config.canRemoveDescription());
		assertTrue(config.isNotExpired());
	}
}
