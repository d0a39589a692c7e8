/*
 * Builds the security objects that the provider factories in this package hand out: each provide
 * method creates a new instance from the Context or moduleId passed to the constructor, and the
 * factories call these methods and reject null results. The two preference-store providers try an
 * encrypted store first and, when its constructor throws GeneralSecurityException or IOException,
 * log the error through Plop and fall back to another store.
 */
package com.solraria.kaas.core.security.di;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import certificate.SerialCertificate;
import certificate.SerialCertificateImpl;

import com.solraria.kaas.core.security.core.getSerialNumber;
import com.solraria.kaas.core.security.session.KeyProvider;
import com.solraria.kaas.core.security.session.KeyProviderImpl;
import com.solraria.kaas.core.security.session.storage.ClassLookup;
import com.solraria.kaas.core.security.session.storage.EcuCommandPrivate;
import com.solraria.kaas.core.security.session.storage.EncryptedPreferencesStore;
import com.solraria.kaas.core.security.session.storage.EncryptedPreferencesStore2;
import com.solraria.kaas.core.security.session.storage.SecurePreferencesStore;
import com.solraria.kaas.core.security.session.storage.SecureStorage;
import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;
import com.solraria.kaas.logging.Plop;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.inject.Singleton;

import sessionkey.SessionKey;
import sessionkey.SessionKeyImpl;

import app.vault.AndroidKeystoreVault;
import app.vault.Vault;

/**
 * Central place to setup security related classes injection.
 */
public class SecurityModule {

  private final Context context;

  private final int moduleId;

  public SecurityModule(Context context, int moduleId) {
    this.context = context;
    this.moduleId = moduleId;
  }

  @Singleton
  Vault provideDeviceConfig() {
    return new AndroidKeystoreVault(moduleId);
  }

  @Singleton
  SecureStorage provideSecureStorage() {
    return new SecureStorage(context);
  }

  /**
   * Returns an EncryptedPreferencesStore when it can be built; otherwise a SecurePreferencesStore,
   * whose own constructor errors are not caught here.
   */
  @Singleton
  StringPreferenceStore provideKeyStore() {
    try {
      return new EncryptedPreferencesStore(context);
    } catch (GeneralSecurityException | IOException e) {
      Plop.e(e);
      return new SecurePreferencesStore(context);
    }
  }

  /**
   * Returns its argument unchanged, typed as KeyProvider, so CommandSenderFactory can bind the
   * implementation to the interface.
   */
  KeyProvider unwrap(KeyProviderImpl keyProviderImpl) {
    return keyProviderImpl;
  }

  @Singleton
  EcuCommandPrivate provideEcuCommand() {
    try {
      return new EncryptedPreferencesStore2(context);
    } catch (GeneralSecurityException | IOException e) {
      Plop.e(e);
      // The fallback store is resolved and instantiated reflectively; its constructor is cached.
      try {
        Object[] constructorArgs = {context};
        Map<Integer, Object> cache = ClassLookup.cache;
        // The shared ClassLookup.cache map stores the constructor under a fixed key, so only the
        // first fallback call resolves the class and later calls reuse the cached constructor.
        Object constructor = cache.get(-1810231185);
        if (constructor == null) {
          constructor = ((Class) ClassLookup.resolveClass(59 - TextUtils.indexOf("", ""),
              View.MeasureSpec.getSize(0), (char) View.combineMeasuredStates(0, 0)))
              .getDeclaredConstructor(Context.class);
          cache.put(-1810231185, constructor);
        }
        return (EcuCommandPrivate) ((Constructor) constructor).newInstance(constructorArgs);
      } catch (Throwable reflectionError) {
        // newInstance wraps a constructor's own failure in InvocationTargetException, so its cause
        // is rethrown to surface the real error; failures without a cause are rethrown as they
        // are.
        Throwable cause = reflectionError.getCause();
        if (cause != null) {
          // rethrow never returns; the throw keyword only lets the method compile without a return
          // value.
          throw rethrow(cause);
        }
        throw rethrow(reflectionError);
      }
    }
  }

  @Singleton
  SerialCertificate provideSerialCertificate(getSerialNumber serialNumber) {
    return new SerialCertificateImpl(serialNumber);
  }

  @Singleton
  SessionKey provideSessionKey(getSerialNumber serialNumber, StringPreferenceStore stringPreferenceStore) {
    return new SessionKeyImpl(serialNumber, stringPreferenceStore);
  }

  @Singleton
  getSerialNumber provideSerialNumber() {
    return new getSerialNumber();
  }

  // Throws the given throwable unchanged, whether checked or not.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
