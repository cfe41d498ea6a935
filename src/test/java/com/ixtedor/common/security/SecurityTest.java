/*
 * Checks the security helpers one by one: password hashing and comparison, a DES round trip, an
 * RSA signature checked against an exported certificate, the remote serial check, session
 * lifetime, and role-based operational units. Each test stands alone. The signature and serial
 * tests rely on LocalServers for a key store, a folder and its services.
 */
package com.ixtedor.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtedor.common.example.LocalServers;
import com.ixtedor.common.exception.SessionException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.junit.Test;

public class SecurityTest {

	@Test
	public void passwordIsCheckedAgainstItsStoredHash() {
		// The stored form must differ from the plain text, and the comparison must accept only the
		// original password.
		String stored = EncryptSHA.encript("rock");
		assertNotEquals("rock", stored);
		assertTrue(EncryptService.isEqual("rock", stored));
		assertFalse(EncryptService.isEqual("stone", stored));
	}

	@Test
	public void desWithTheDefaultKeyDecryptsWhatItEncrypts() {
		EncryptBasic des = new EncryptBasic(EncryptBasic.ALGORITHM_DES);
		assertEquals("rock", des.decryptHexString(des.encryptHexString("rock")));
	}

	@Test
	public void signatureIsVerifiedWithTheCertificatesKey() throws Exception {
		// The key store is opened with LocalServers.PASSWORD written twice, the same password used
		// for the private key below.
		char[] password = (LocalServers.PASSWORD + LocalServers.PASSWORD).toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(LocalServers.get().getKeyStore())) {
			keys.load(in, password);
		}
		File certificate = new File(LocalServers.get().getFolder(), "localhost.cer");
		// The certificate is written to a file in its encoded form, so the helper reads the public
		// key from disk.
		Files.write(certificate.toPath(), keys.getCertificate("localhost").getEncoded());
		byte[] document = "Well W-1".getBytes(StandardCharsets.UTF_8);
		Signature signer = Signature.getInstance("MD5withRSA");
		signer.initSign((PrivateKey) keys.getKey("localhost", password));
		signer.update(document);
		byte[] signature = signer.sign();

		PublicKey key = DigitalSignatureHelper.getPublicKeyFromFile(certificate, null, null);
		assertTrue(DigitalSignatureHelper.verifySignature(key, document, signature));
		// Changing one character of the document must make the same signature fail.
		assertFalse(DigitalSignatureHelper.verifySignature(key, "Well W-2".getBytes(StandardCharsets.UTF_8), signature));
	}

	@Test
	public void licenceServerRefusesTheSerial() throws Exception {
		// LocalServers.get() runs before the check so its services are in place; the serial must
		// then be refused.
		LocalServers.get();
		assertFalse(RemoteSerialValidator.isSerialValid("EX-0001", null, null, null, null, "geologist", "Example", "geo@example.org", "1.0"));
	}

	@Test
	public void sessionKeepsItsUserUntilKilled() throws Exception {
		SessionManagement sessions = SessionManagement.getInstance();
		UUID session = sessions.createNewSessionUID("example");
		User<Long> user = new User<Long>(7L, "geologist", null);
		sessions.setSessionUser(session, user);
		assertSame(user, sessions.getSessionUser(session));
		assertEquals("example", sessions.getSessionSystem(session));
		assertTrue(sessions.getMapSessions().get(session).isAlive());
		// After killSession, reading the user must throw a SessionException with exactly that
		// message.
		sessions.killSession(session);
		try {
			sessions.getSessionUser(session);
			fail();
		} catch (SessionException e) {
			assertEquals("No user is logged in this session.", e.getMessage());
		}
	}

	@Test
	public void operationalUnitsAreThoseWhereTheUserHoldsEveryRole() {
		Permission describe = new Permission(1L, "Lab", PermissionLevels.PERMISSION_DESCRIPTION, "Description");
		Permission query = new Permission(1L, "Lab", PermissionLevels.PERMISSION_QUERY, "Query");
		Permission elsewhere = new Permission(2L, "Field", PermissionLevels.PERMISSION_DESCRIPTION, "Description");
		AuthResultStruct auth = new AuthResultStruct(new HashSet<Permission>(Arrays.asList(describe, query, elsewhere)), Collections.<String, String>emptyMap());
		// Unit 1 holds both the description and the query role, while unit 2 holds only
		// description, so only unit 1 qualifies. Its id comes back as the Double 1.0.
		assertEquals(Arrays.asList(1.0), auth.getOperationalUnitIDs(PermissionLevels.PERMISSION_DESCRIPTION, PermissionLevels.PERMISSION_QUERY));
		assertTrue(auth.hasPermission(PermissionLevels.PERMISSION_QUERY));
		assertFalse(auth.hasPermission(PermissionLevels.ROCKVIEWER_USER));
	}
}
