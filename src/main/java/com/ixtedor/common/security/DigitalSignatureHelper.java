package com.ixtedor.common.security;

import java.io.File;
import java.io.FileInputStream;
import java.security.PublicKey;
import java.security.Signature;

import javax.security.cert.X509Certificate;

public class DigitalSignatureHelper
{
    private static final String signatureAlgorithm = "MD5withRSA";

    public static PublicKey getPublicKeyFromFile(File certificationFile, String certificationPassword, String keyAlias) throws Exception
    {
        FileInputStream fs = new FileInputStream(certificationFile);
        byte[] cert = new byte[fs.available()];
        fs.read(cert);
        fs.close();

        X509Certificate crt = X509Certificate.getInstance(cert);
        PublicKey key = crt.getPublicKey();
        return key;
    }

    public static boolean verifySignature(PublicKey pubKey, byte[] document, byte[] signature) throws Exception
    {
        Signature sig = Signature.getInstance(signatureAlgorithm);
        sig.initVerify(pubKey);
        sig.update(document, 0, document.length);
        boolean verified = sig.verify(signature);
        return verified;
    }
}
