/*
 * Builds a new repository component on each call by putting all six arguments into one
 * RepositoryModule and passing it through the builder. Separate calls therefore never share
 * provider instances.
 */
package injection;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.di.factory.RepositoryModule;

public final class DefaultComponentFactory implements ComponentFactory {
    @Override
    public final RepositoryInjector create(final Context context, final LogLevel repositoryConfig,
                                           final int retryNumber,
                                           final Throwable[] errors,
                                           final long timeout,
                                           final CertificatePinner repositoryOptions) {
        // The byte argument only selects the package-private builder constructor, and its value is
        // ignored.
        return new RepositoryComponentBuilder((byte) 0).setComponent(new RepositoryModule(context, repositoryConfig,
                retryNumber, errors, timeout, repositoryOptions)).build();
    }
}
