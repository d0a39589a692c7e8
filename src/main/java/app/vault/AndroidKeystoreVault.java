/*
 * Keeps the RSA key pairs behind wrap and unwrap in the Android keystore, one pair per AuthMode
 * alias. configure creates any missing pairs through ensureKeyPair and generateKeyPair, and the
 * OS_AUTHENTICATION pair requires the user to have authenticated within authValiditySeconds.
 * loadKeyPair reads a pair back for the base class's encryptKeyPair. decryptKeyPair reverses that
 * method's packed format while holding a lock on the shared cipher. Keystore and cipher failures
 * become the app's security exceptions, with authentication timeouts reported as
 * UserNotAuthenticatedException.
 */
package app.vault;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.solraria.kaas.core.security.ByteUtils;
import com.solraria.kaas.core.security.exception.CorruptedKeystoreException;
import com.solraria.kaas.core.security.exception.NoSecureLockScreenException;
import com.solraria.kaas.core.security.exception.SecurityException;
import com.solraria.kaas.logging.Plop;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.inject.Singleton;

@Singleton
@RequiresApi
public final class AndroidKeystoreVault extends AbstractVault {
  public static final int DEVICE_KEY_SEED = 65;

  /**
   * Seconds that an OS_AUTHENTICATION key stays usable after the user authenticates. It is set
   * once and passed to each key generation.
   */
  private final int authValiditySeconds;
  private boolean userAuthEnabled;

  /**
   * The value is used only when a key pair is generated, so it does not change keys that already
   * exist.
   */
  public AndroidKeystoreVault(int authValiditySeconds) {
    this.authValiditySeconds = authValiditySeconds;
  }

  /**
   * Builds the pair from the private key and the certificate's public key stored under the mode's
   * alias. A missing certificate, as for an absent alias, or an unrecoverable entry gives null;
   * other keystore errors become SecurityException.
   */
  @Override
  final KeyPair loadKeyPair(AuthMode authMode) {
    try {
      KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
      ks.load(null);

      PrivateKey privateKey = (PrivateKey) ks.getKey(authMode.getSharedDeviceId(), null);
      Certificate certificate = ks.getCertificate(authMode.getSharedDeviceId());
      if (certificate == null) {
        Plop.e("Cannot extract certificate from Keystore");
        return null;
      }
      PublicKey publicKey = certificate.getPublicKey();
      return new KeyPair(publicKey, privateKey);

    } catch (UnrecoverableEntryException ex) {
      Plop.w("Keypair %s is unrecoverable", authMode);
    } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException ex) {
      Plop.e(ex, "Cannot get the Vault KeyPair `%s`", authMode.getSharedDeviceId());
      throw new SecurityException(ex);
    }
    return null;
  }

  /**
   * Reverses encryptKeyPair using the private key of the mode's pair.
   */
  @Override
  final EncryptedLocalKey decryptKeyPair(byte[] data, boolean useUserAuth) {
    try {
      AuthMode authMode = useUserAuth ? AuthMode.OS_AUTHENTICATION : AuthMode.NO_AUTHENTICATION;
      try {
        KeyPair keyPair = loadKeyPair(authMode);
        if (keyPair == null) {
          throw new SecurityException("Could not use Vault Key");
        }

        EncryptedLocalKey result;
        // The init step and both method calls run under a lock on the shared cipher, so a
        // concurrent decryptKeyPair call cannot re-initialise it between steps.
        synchronized (getCipher()) {
          Cipher cipher = getCipher();
          PrivateKey privateKey = keyPair.getPrivate();
          // Calls are made by reflection on names decoded from stringTable2
          try {
            // Calls the decoded method on the cipher with the int 2 and the private key before any
            // data is processed.
            Object[] initArgs = {2, privateKey};
            Object[] className = new Object[1];
            decodeString((byte) (stringTable2[23] - 1), stringTable2[4], stringTable2[24], className);
            Class<?> cipherClass = Class.forName((String) className[0]);
            byte methodFirst = stringTable2[5];
            byte methodSize = (byte) (methodFirst - 5);
            Object[] methodName = new Object[1];
            decodeString(methodFirst, methodSize, (byte) (methodSize | 0x1a), methodName);
            cipherClass.getMethod((String) methodName[0], int.class, Key.class).invoke(cipher, initArgs);
          } catch (Throwable ex) {
            // Removes the reflection wrapper so the catch clauses below receive the invoked
            // method's own exception.
            Throwable cause = ex.getCause();
            if (cause != null) {
              throw cause;
            }
            throw ex;
          }

          // Bytes 0-1 give the private part's length, and that part starts at offset 4. For 460
          // packed bytes with lengths 256 and 200, the private part is bytes 4..259. Data shorter
          // than its header claims throws an index exception.
          int keySize = ByteUtils.bytesToInt(new byte[] { data[0], data[1] });
          byte[] encryptedPrivate = new byte[keySize];
          System.arraycopy(data, 4, encryptedPrivate, 0, keySize);

          // Bytes 2-3 give the public part's length, counted back from the end; 200 yields bytes
          // 260..459.
          byte[] encryptedPublic = EncryptedLocalKey.sliceTrailing(data);

          Cipher privateCipher = getCipher();
          byte[] decryptedPrivate;
          try {
            Object[] finalArgs = {encryptedPrivate};
            Object[] className = new Object[1];
            decodeString((byte) (stringTable2[23] - 1), stringTable2[4], stringTable2[24], className);
            Class<?> cipherClass = Class.forName((String) className[0]);
            byte methodSize = stringTable2[0];
            Object[] methodName = new Object[1];
            decodeString((byte) (stringTable2[7] - 1), methodSize, (byte) (methodSize - 3), methodName);
            decryptedPrivate = (byte[]) cipherClass.getMethod((String) methodName[0], byte[].class)
                .invoke(privateCipher, finalArgs);
          } catch (Throwable ex) {
            Throwable cause = ex.getCause();
            if (cause != null) {
              throw cause;
            }
            throw ex;
          }

          Cipher publicCipher = getCipher();
          byte[] decryptedPublic;
          try {
            Object[] finalArgs = {encryptedPublic};
            Object[] className = new Object[1];
            decodeString((byte) (stringTable2[23] - 1), stringTable2[4], stringTable2[24], className);
            Class<?> cipherClass = Class.forName((String) className[0]);
            byte methodSize = stringTable2[0];
            Object[] methodName = new Object[1];
            decodeString((byte) (stringTable2[7] - 1), methodSize, (byte) (methodSize - 3), methodName);
            decryptedPublic = (byte[]) cipherClass.getMethod((String) methodName[0], byte[].class)
                .invoke(publicCipher, finalArgs);
          } catch (Throwable ex) {
            Throwable cause = ex.getCause();
            if (cause != null) {
              throw cause;
            }
            throw ex;
          }

          // The result holds the restored halves, not packed data.
          result = new EncryptedLocalKey(decryptedPrivate, decryptedPublic);
        }
        return result;

      } catch (UserNotAuthenticatedException ex) {
        // Occurs if the user is not authenticated within the granted time
        throw new com.solraria.kaas.core.security.exception.UserNotAuthenticatedException(ex.getMessage(), ex);
      } catch (IllegalBlockSizeException | BadPaddingException ex) {
        // The keystore can report a timed-out authentication as the cause of a cipher failure. Any
        // other cause is treated as an unusable stored key or data.
        if (ex.getCause() instanceof UserNotAuthenticatedException) {
          throw new com.solraria.kaas.core.security.exception.UserNotAuthenticatedException(
              "User has not been authenticated recently enough", ex);
        } else {
          throw new CorruptedKeystoreException("Impossible to extract Vault key", ex);
        }
      } catch (GeneralSecurityException ex) {
        // Android's UserNotAuthenticatedException is a GeneralSecurityException, so its clause has
        // to come before this one. Anything else that reaches here is logged and also reported as
        // not authenticated.
        Plop.e(ex, "Error when trying to unwrap KeyPair `%s`", authMode.getSharedDeviceId());
        throw new com.solraria.kaas.core.security.exception.UserNotAuthenticatedException(
            "Error when trying to unwrap KeyPair", ex);
      }
    } catch (Throwable undeclared) {
      // Whatever remains, including the app exceptions thrown above, is rethrown unchanged.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Returns a usable pair for the mode. It generates one if the alias is absent and regenerates
   * once if the stored pair cannot be loaded; a second failure throws CorruptedKeystoreException.
   */
  @NonNull
  final KeyPair ensureKeyPair(AuthMode authMode) {
    if (!hasKeyPair(authMode)) {
      generateKeyPair(authMode, authValiditySeconds);
    }

    KeyPair keyPair = loadKeyPair(authMode);
    if (keyPair == null) {
      Plop.w("Force re-generation of KeyPair `%s`", authMode.getSharedDeviceId());
      generateKeyPair(authMode, authValiditySeconds);
      keyPair = loadKeyPair(authMode);
    }

    if (keyPair == null) {
      throw new CorruptedKeystoreException("Impossible to recover KeyPair");
    }

    return keyPair;
  }

  /**
   * Errors while opening the keystore count as absent, which makes ensureKeyPair try to generate a
   * pair.
   */
  private static boolean hasKeyPair(AuthMode authMode) {
    try {
      KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
      ks.load(null);

      return ks.containsAlias(authMode.getSharedDeviceId());
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ex) {
      Plop.e(ex,"Cannot check if KeyPair `%s` is already present in the Keystore", authMode.getSharedDeviceId());
    }
    return false;
  }

  /**
   * Creates a 2048-bit RSA pair in the Android keystore under the mode's alias, usable for
   * encryption, decryption, signing and verification with PKCS#1 padding.
   */
  private static void generateKeyPair(@NonNull AuthMode authMode, int authValiditySeconds) {
    try {
      KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
      ks.load(null);

      KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

      KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
          authMode.getSharedDeviceId(),
          KeyProperties.PURPOSE_DECRYPT
              | KeyProperties.PURPOSE_ENCRYPT
              | KeyProperties.PURPOSE_SIGN
              | KeyProperties.PURPOSE_VERIFY)
          .setKeySize(2048)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);

      // Only the OS_AUTHENTICATION key needs user authentication, valid for the given number of
      // seconds after each authentication.
      if (AuthMode.isSameMode(AuthMode.OS_AUTHENTICATION, authMode)) {
        builder
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationValidityDurationSeconds(
                authValiditySeconds);
      }

      // Enrolling new biometrics does not invalidate the key.
      builder.setInvalidatedByBiometricEnrollment(false);

      keyPairGenerator.initialize(builder.build());
      KeyPair keyPair = keyPairGenerator.generateKeyPair();

      // KeyInfo is read only to log whether the key lives in secure hardware; generation succeeds
      // either way.
      KeyFactory factory =
          KeyFactory.getInstance(
              keyPair.getPrivate().getAlgorithm(),
              "AndroidKeyStore");

      KeyInfo keyInfo = factory.getKeySpec(keyPair.getPrivate(), KeyInfo.class);

      if (keyInfo.isInsideSecureHardware()) {
        Plop.i("Vault key `%s` created and located in a Secure Hardware",
            authMode.getSharedDeviceId());
      } else {
        Plop.w("Vault key `%s` created but is not located in a Secure Hardware",
            authMode.getSharedDeviceId());
      }

    } catch (InvalidAlgorithmParameterException ex) {
      Plop.w("Phone is not protected but requires offline security");
      throw new NoSecureLockScreenException(ex.getMessage());
    } catch (IOException | CertificateException | NoSuchAlgorithmException
        | NoSuchProviderException
        | KeyStoreException
        | InvalidKeySpecException ex) {
      Plop.e(ex,"Error when trying to generate Vault KeyPair `%s`", authMode.getSharedDeviceId());
      throw new SecurityException(ex);
    }
  }

  @Override
  public final void configure(boolean useUserAuth) {
    // Records the flag and makes sure the needed pairs exist: the OS_AUTHENTICATION pair only when
    // asked for, and the NO_AUTHENTICATION pair afterwards.
    userAuthEnabled = useUserAuth;
    if (useUserAuth) {
      // This runs first, so if it throws, the NO_AUTHENTICATION pair is not ensured in this call.
      ensureKeyPair(AuthMode.OS_AUTHENTICATION);
    }
    ensureKeyPair(AuthMode.NO_AUTHENTICATION);
  }

  /**
   * Source bytes for this class's decodeString; callers index fixed positions in it.
   */
  private static byte[] stringTable2 = {3, 85, -79, -50, 15, 5, 21, 1, 31, -11, 33, -64, 63, 25, 17, 1, 14, 5, -55, 31, 48, 17,
      2, 7, 23, 3, 19, 5, -7, 25, 21, -31, 45, 15, -3, 21};

  /**
   * Uses the same scheme as the base class's decodeString, but takes its arguments as first, size,
   * offset and reads upward from index 30 - offset. It writes size + 4 chars and stops after
   * position size + 3.
   */
  private static void decodeString(byte first, byte size, int offset, Object[] out) {
    int index = 29 - offset;
    byte[] table = stringTable2;
    int value = first + 100;
    byte[] chars = new byte[size + 4];
    int last = size + 3;
    int pos = 0;
    if (table == null) {
      value = last + index - 10;
    }
    while (true) {
      chars[pos] = (byte) value;
      if (pos == last) {
        out[0] = new String(chars, 0);
        return;
      }
      pos++;
      index++;
      value = value + table[index] - 10;
    }
  }

  /**
   * The same unchecked rethrow as the base class, repeated here because the base method is
   * private.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
