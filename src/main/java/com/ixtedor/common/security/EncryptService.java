/*
 * Singleton subclass of the SHA-512 and Base64 hasher. Its getInstance creates one shared instance
 * on the first call and returns that same instance afterwards.
 */
package com.ixtedor.common.security;

/**
 * Encriptador SHA-512 + Base64
 */

public final class EncryptService
    extends EncryptSHA
{
    private static EncryptService instance;

    private EncryptService()
    {
        // Exists only to defeat instantiation.
    }

    public static EncryptService getInstance() {
        if ( instance != null ) {
            return instance;
        }

        instance = new EncryptService();
        return instance;
    }
}
