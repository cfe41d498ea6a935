/*
 * Reads an X.509 certificate from a file to get its public key, and checks an RSA signature over a
 * byte array with that key using MD5withRSA. Both static methods pass every failure on to the
 * caller as an exception.
 */
package com.ixtedor.common.security;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class DigitalSignatureHelper
{
    private static final String signatureAlgorithm = "MD5withRSA";

    public static PublicKey getPublicKeyFromFile(File certificationFile, String certificationPassword, String keyAlias) throws Exception
    {
        byte[] cert;
        try (FileInputStream fs = new FileInputStream(certificationFile))
        {
            // The whole file is loaded into memory so the certificate factory can parse it from a
            // byte stream.
            cert = new byte[fs.available()];
            fs.read(cert);
        }

        // javax.security.cert.X509Certificate finds no implementation on JDK 17
        Certificate crt = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
        PublicKey key = crt.getPublicKey();
        return key;
    }

    public static boolean verifySignature(PublicKey pubKey, byte[] document, byte[] signature) throws Exception
    {
        Signature sig = Signature.getInstance(signatureAlgorithm);
        sig.initVerify(pubKey);
        // The whole document is fed in one update. verify returns false on a mismatch, but a badly
        // encoded signature makes it throw.
        sig.update(document, 0, document.length);
        boolean verified = sig.verify(signature);
        return verified;
    }
}
