/*
 * Fetches a service configuration by id from ServiceApi and converts it with toService into a
 * UserService.
 */
package app.data.repository

import app.mapper.toService
import app.model.UserService
import app.screen2.Status2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.service.ServiceApi

internal class ServiceRepositoryImpl(
    private val serviceApi: ServiceApi
) : ServiceRepository {

    override fun fetchServiceConfiguration(id: String): Result2<Status2, UserService> {
        val attempt: Result2<Throwable, UserService> = try {
            serviceApi.getServiceConfiguration(id).toService().success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        // The mapped error is dropped: every failure carries the same Status2.Success value, so
        // callers must check the Result2 subtype, not the Status2.
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> Result2.Failure(Status2.Success)
        }
    }
}
