/*
 * Entry points that fill either a DataInitializer's context or a RepositoryFactory's repositories
 * from a single component.
 */
package injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.data.ecu.DataInitializer;

import javax.inject.Singleton;

@Singleton
public interface RepositoryInjector {
    void injectDataSource(DataInitializer dataInitializer);

    void injectRepository(RepositoryFactory diComponent);
}
