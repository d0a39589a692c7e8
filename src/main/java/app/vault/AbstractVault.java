/*
 * Wraps and unwraps the two byte halves of an EncryptedLocalKey with an RSA key pair that a
 * subclass supplies through loadKeyPair and decryptKeyPair. wrap runs each half through one
 * shared, lazily created Cipher from getCipher and packs the results behind a four-byte length
 * header, while unwrap hands the packed bytes to the subclass. Cipher calls go through reflection
 * on names built by decodeString, and checked exceptions leave through sneakyThrow without being
 * declared. reset deletes whichever AuthMode aliases exist in the Android keystore.
 */
package app.vault;

import com.solraria.kaas.core.security.ByteUtils;
import com.solraria.kaas.core.security.exception.SecurityException;
import com.solraria.kaas.logging.Plop;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class AbstractVault implements Vault {
  /**
   * Source bytes for decodeString. Callers take sizes and offsets from fixed positions in it, so
   * changing any entry changes every name they build.
   */
  private static byte[] stringTable = {76, -124, -102, 114, 15, 5, 21, 8, 25, -33, 47, 15, 11, -9, 23, -1, 12, 1, 31, -11, 33,
      -64, 63, 25, 17, 1, 14, 5, -55, 31, 48, 17, 2, 7, 23, 5, -7, 25, 21, -31, 45, 15, -3, 21};

  /**
   * Single cipher instance, created on the first getCipher call and reused by every later wrap and
   * unwrap.
   */
  private Cipher cipher;
  public static final int DECODE_SEED = 38;

  /**
   * Builds a string of size + 4 chars into out[0]. The first byte is first + 100, and each next
   * byte adds table[index] - 10 to the previous one, reading the table upward from index 38 -
   * offset. new String(bytes, 0) maps each byte to a char with a zero high byte.
   */
  private static void decodeString(int size, int offset, byte first, Object[] out) {
    byte[] table = stringTable;
    int length = size + 4;
    int index = 37 - offset;
    int value = first + 100;
    byte[] chars = new byte[length];
    int pos = 0;
    if (table == null) {
      value = index + length - 10;
    }
    while (true) {
      chars[pos] = (byte) value;
      if (++pos == length) {
        out[0] = new String(chars, 0);
        return;
      }
      index++;
      value = value + table[index] - 10;
    }
  }

  /**
   * Returns the key pair stored for the mode, or null when none can be used; encryptKeyPair treats
   * null as a failure.
   */
  abstract KeyPair loadKeyPair(AuthMode authMode);

  /**
   * Takes the packed bytes written by encryptKeyPair and returns a key holding the two restored
   * halves.
   */
  abstract EncryptedLocalKey decryptKeyPair(byte[] data, boolean useUserAuth);


  /**
   * Produces the packed form: two bytes of private-result length, two bytes of public-result
   * length, then both results. For example, results of 256 and 200 bytes give 460 bytes, with the
   * private part at 4..259 and the public part at 260..459.
   */
  private byte[] encryptKeyPair(EncryptedLocalKey plain, boolean useUserAuth) {
    try {
      // The flag picks the keystore alias, and so which key is used.
      AuthMode authMode = useUserAuth ? AuthMode.OS_AUTHENTICATION : AuthMode.NO_AUTHENTICATION;
      try {
        KeyPair keyPair = loadKeyPair(authMode);
        if (keyPair == null) {
          throw new SecurityException("Could not use Vault Key");
        }

        Cipher initCipher = getCipher();
        PublicKey publicKey = keyPair.getPublic();
        // Calls are made by reflection on names decoded from stringTable
        try {
          // Calls the decoded method on the shared cipher with the int 1 and the public key,
          // before either half is processed.
          Object[] initArgs = {1, publicKey};
          Object[] className = new Object[1];
          decodeString(stringTable[4], stringTable[6], (byte) (DECODE_SEED & 0x1f), className);
          Class<?> cipherClass = Class.forName((String) className[0]);
          byte methodSize = (byte) (stringTable[17] - 1);
          Object[] methodName = new Object[1];
          decodeString(methodSize, (byte) (methodSize | 0x22), stringTable[5], methodName);
          cipherClass.getMethod((String) methodName[0], int.class, Key.class).invoke(initCipher, initArgs);
        } catch (Throwable ex) {
          // Reflection wraps the invoked method's exception. Rethrowing the cause lets the typed
          // catch below see the real BadPaddingException, IllegalBlockSizeException or
          // InvalidKeyException.
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }

        // This is the same cached instance as initCipher, so both halves go through the state set
        // up above.
        Cipher privateCipher = getCipher();
        byte[] plainPrivate = plain.getEncryptedPrivate();
        byte[] encryptedPrivate;
        try {
          Object[] finalArgs = {plainPrivate};
          Object[] className = new Object[1];
          decodeString(stringTable[4], stringTable[6], (byte) (DECODE_SEED & 0x1f), className);
          Class<?> cipherClass = Class.forName((String) className[0]);
          byte methodSize = (byte) -stringTable[42];
          byte methodOffset = (byte) (methodSize - 3);
          Object[] methodName = new Object[1];
          decodeString(methodSize, methodOffset, methodOffset, methodName);
          encryptedPrivate = (byte[]) cipherClass.getMethod((String) methodName[0], byte[].class)
              .invoke(privateCipher, finalArgs);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }

        Cipher publicCipher = getCipher();
        byte[] plainPublic = plain.getEncryptedPublic();
        byte[] encryptedPublic;
        try {
          Object[] finalArgs = {plainPublic};
          Object[] className = new Object[1];
          decodeString(stringTable[4], stringTable[6], (byte) (DECODE_SEED & 0x1f), className);
          Class<?> cipherClass = Class.forName((String) className[0]);
          byte methodSize = (byte) -stringTable[42];
          byte methodOffset = (byte) (methodSize - 3);
          Object[] methodName = new Object[1];
          decodeString(methodSize, methodOffset, methodOffset, methodName);
          encryptedPublic = (byte[]) cipherClass.getMethod((String) methodName[0], byte[].class)
              .invoke(publicCipher, finalArgs);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }

        byte[] out = new byte[encryptedPrivate.length + 4 + encryptedPublic.length];
        // Each length is written in two bytes, which is the width decryptKeyPair and sliceTrailing
        // read back.
        byte[] privateLength = ByteUtils.intToBytes(encryptedPrivate.length, 2);
        byte[] publicLength = ByteUtils.intToBytes(encryptedPublic.length, 2);
        System.arraycopy(privateLength, 0, out, 0, 2);
        System.arraycopy(publicLength, 0, out, 2, 2);

        System.arraycopy(encryptedPrivate, 0, out, 4, encryptedPrivate.length);
        System.arraycopy(
            encryptedPublic, 0, out, 4 + encryptedPrivate.length, encryptedPublic.length);

        return out;
      } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException ex) {
        // Cipher errors are logged with the alias and wrapped in SecurityException.
        Plop.e(ex, "Error while trying to wrap the KeyPair for `%s`", authMode.getSharedDeviceId());
        throw new SecurityException(ex);
      }
    } catch (Throwable undeclared) {
      // Any other throwable, including checked ones from reflection, is rethrown unchanged.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final LocalKey unwrap(LocalKey encKey, boolean useUserAuth) {

    // Only EncryptedLocalKey is handled, and its data must hold the packed form made by wrap.
    if (encKey instanceof EncryptedLocalKey) {
      return decryptKeyPair(encKey.getData(), useUserAuth);
    }
    throw new UnsupportedOperationException("Unknown implementation of LocalKey");
  }

  @Override
  public final LocalKey wrap(LocalKey plain, boolean useUserAuth) {

    // Replaces the key's data with the packed result and returns the same object passed in.
    if (plain instanceof EncryptedLocalKey) {
      byte[] data = encryptKeyPair((EncryptedLocalKey) plain, useUserAuth);
      plain.setData(data);
      return plain;
    }
    throw new UnsupportedOperationException("Unknown implementation of LocalKey");
  }

  /**
   * On the first call, creates the cipher by invoking a static method, found by reflection on a
   * decoded name, with the transformation string. Later calls return the cached instance.
   */
  final Cipher getCipher() {
    try {
      if (cipher == null) {
        try {
          try {
            Object[] args = {"RSA/ECB/PKCS1Padding"};
            Object[] className = new Object[1];
            decodeString(stringTable[4], stringTable[6], (byte) (DECODE_SEED & 0x1f), className);
            Class<?> cipherClass = Class.forName((String) className[0]);
            Object[] methodName = new Object[1];
            decodeString(stringTable[33], stringTable[18], (byte) -stringTable[42], methodName);
            cipher = (Cipher) cipherClass.getMethod((String) methodName[0], String.class).invoke(null, args);
          } catch (Throwable ex) {
            Throwable cause = ex.getCause();
            if (cause != null) {
              throw cause;
            }
            throw ex;
          }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
          // A missing algorithm or padding becomes a SecurityException; other failures pass
          // through unchanged.
          Plop.e(ex);
          throw new SecurityException("Could not instantiate cipher");
        }
      }

      return cipher;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final void reset() {
    KeyStore ks;
    try {
      // If the keystore cannot be opened, the error is logged and no entries are removed.
      ks = KeyStore.getInstance("AndroidKeyStore");

      ks.load(null);
    } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException ex) {
      Plop.e( ex,
          "Could not instantiate %s to reset Vault",
          "AndroidKeyStore");
      return;
    }

    List<AuthMode> authModes = Arrays.asList(AuthMode.values());
    // A failure on one alias is logged, and the loop goes on with the rest.
    for (AuthMode authMode : authModes){
      try {
        if (ks.containsAlias(authMode.getSharedDeviceId())) {
          ks.deleteEntry(authMode.getSharedDeviceId());
        }
      } catch (KeyStoreException ex) {
        Plop.e(
            "Exception while trying to reset the Keystore when deleting %s",
            authMode.toString());
      }
    }
  }

  /**
   * Generic erasure makes the cast a no-op, so the original throwable is thrown while the compiler
   * sees an unchecked return type. Callers write throw sneakyThrow(x) so the compiler knows the
   * path ends there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
