/*
 * Passes each token request straight to the data source and returns its result unchanged, adding
 * no mapping.
 */
package seat.code.android.core.telematics.continental.data.repository

import seat.code.android.core.telematics.continental.data.datasource.SessionDataSource

internal class SessionRepositoryImpl(private val dataSource: SessionDataSource) : SessionRepository {

    override fun requestToken(request: String) = dataSource.requestToken(request)
}
