package com.ixtedor.common.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encriptador SHA-512 + Base64
 */

public class EncryptSHA
{
private static EncryptSHA instance;

    protected EncryptSHA()
    {
        // Exists only to defeat instantiation.
    }

  public static String encript(String senha) {
      MessageDigest md = null;
      try {
          md = MessageDigest.getInstance("SHA-512");
      } catch (NoSuchAlgorithmException e) {
          System.out.println(e); // Generate an error output
      }
      try {
          md.update(senha.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
          System.out.println(e); // Generate an error output
      }
      byte[] digest = md.digest();
      String codBack64 = new Base64().encodeToString(digest,false);
      return( codBack64);
  }

    public static EncryptSHA getInstance() {
        if ( instance != null ) {
            return instance;
        }

        instance = new EncryptSHA();
        return instance;

    }

    /**
     * senhaBanco is the hash that encript gave and the data base keeps.
     */
    public static boolean isEqual(String senhaNova,String senhaBanco) {
          String senhaNovaSHA = EncryptSHA.encript(senhaNova);
         return( senhaNovaSHA.equals(senhaBanco) );
    }
}
