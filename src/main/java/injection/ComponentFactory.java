/*
 * Abstracts building a RepositoryInjector from an Android context, a log level, a retry count, an
 * error array, a timeout and a certificate pinner.
 */
package injection;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;

public interface ComponentFactory {
    RepositoryInjector create(Context context, LogLevel logLevel,
                              int retryNumber,
                              Throwable[] errors,
                              long timeout,
                              CertificatePinner certificatePinner);
}
