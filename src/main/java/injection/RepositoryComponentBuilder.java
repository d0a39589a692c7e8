/*
 * Collects the one required RepositoryModule and turns it into a RepositoryComponent. build fails
 * unless setComponent was called first.
 */
package injection;

import com.solraria.kaas.core.repository.di.factory.RepositoryModule;

public final class RepositoryComponentBuilder {
    private RepositoryModule repositoryModule;

    RepositoryComponentBuilder(final byte marker) {
        this();
    }

    public final RepositoryComponentBuilder setComponent(final RepositoryModule repositoryModule) {
        // A null module throws here rather than later inside a provider.
        this.repositoryModule = dagger.internal.Preconditions.checkNotNull(repositoryModule);
        return this;
    }

    public final RepositoryInjector build() {
        // Throws IllegalStateException when no module has been set.
        dagger.internal.Preconditions.checkBuilderRequirement(this.repositoryModule, RepositoryModule.class);
        return new RepositoryComponent(this.repositoryModule, (byte) 0);
    }

    private RepositoryComponentBuilder() {}
}
