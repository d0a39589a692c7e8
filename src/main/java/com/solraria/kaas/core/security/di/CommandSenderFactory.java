/*
 * Static binding for KeyProvider: passes a KeyProviderImpl through SecurityModule.unwrap and fails
 * via checkNotNullFromProvides if the result is null.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.session.KeyProvider;
import com.solraria.kaas.core.security.session.KeyProviderImpl;

/**
 * Factory that provides the {@link KeyProvider} binding.
 */
public final class CommandSenderFactory {
  public static KeyProvider provideCommandSender(SecurityModule module,
      KeyProviderImpl keyProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.unwrap(keyProvider));
  }
}
