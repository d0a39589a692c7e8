/*
 * Keeps the user services list and the selected service in two state flows, both seeded from
 * session storage at construction and written back to storage on every change. refreshUserServices
 * fetches the auth services, filters them for the driver app, and then decides which service stays
 * selected. Only after that does it save and publish the list. A failure at either step is only
 * logged and leaves the list as it was. Selecting a service first fetches its configuration, and
 * only a realtime or scheduled service is stored and published.
 */
package Ui

import app.config.requireFeatures
import app.data.repository.AuthServicesRepository
import app.data.repository.ServiceRepository
import app.mapper2.StorageMapper
import app.model.BookingMode
import app.model.UserService
import app.model.getDefaultService
import app.offline.SessionStorage
import app.screen2.Status2 as Status
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import result.Result2 as Result
import result.failure
import result.success

/**
 * This repository contains the logic of user services (persist data and get data)
 */
internal class UserServiceRepositoryImpl(
    private val authServicesDataSource: AuthServicesRepository,
    private val serviceDataSource: ServiceRepository,
    private val sessionPreferences: SessionStorage,
    private val selectedUserServiceMutableStateFlow: MutableStateFlow<UserService?> = MutableStateFlow(
        sessionPreferences.selectedService?.let(StorageMapper::toDomainUserService)
    ),
    private val userServicesMutableStateFlow: MutableStateFlow<List<UserService>> = MutableStateFlow(
        sessionPreferences.userServiceList?.let(StorageMapper::toDomainUserServices).orEmpty()
    ),
    private val isDriverApp: Boolean = requireFeatures().isDriverApp,
) : UserServiceRepository {

    /**
     * Keeps the stored selection when its id is still in the fetched list, fetching its
     * configuration again through selectUserService. Otherwise it falls back to the list's default
     * service. If there is no default, the old selection stays untouched and success is returned.
     */
    private fun selectPreferredService(
        services: List<UserService>,
        selectedService: UserService
    ): Result<Status, Unit> =
        if (selectedService.id in services.map { service -> service.id }) {
            selectUserService(selectedService.id)
        } else {
            services.getDefaultService()
                ?.let { defaultService -> selectUserService(defaultService.id) }
                ?: success(Unit)
        }

    private fun resolveSelectedService(services: List<UserService>): Result<Status, Unit> {
        val userServiceStorage = sessionPreferences.selectedService
        return when {
            // An empty list clears any selection, in storage and in the flow alike, and counts as
            // success.
            services.isEmpty() -> {
                clearSelectedUserService()
                success(Unit)
            }
            // With nothing stored yet, the default service is selected if there is one. With no
            // default, the selection stays null and the result is still success.
            userServiceStorage == null -> {
                services.getDefaultService()?.let { service -> selectUserService(service.id) }
                    ?: success(Unit)
            }
            else -> {
                selectPreferredService(
                    services = services,
                    selectedService = StorageMapper.toDomainUserService(userServiceStorage)
                )
            }
        }
    }

    override fun getSelectedUserService(): StateFlow<UserService?> =
        selectedUserServiceMutableStateFlow.asStateFlow()

    override fun getUserServices(): StateFlow<List<UserService>> = userServicesMutableStateFlow.asStateFlow()

    override fun selectUserService(userServiceId: String): Result<Status, Unit> =
        when (val result = serviceDataSource.fetchServiceConfiguration(userServiceId)) {
            is Result.Success ->
                when (result.value.timingType) {
                    // Only a configuration with a known booking mode is saved and published.
                    // UNKNOWN returns Status.Failure and keeps the previous selection.
                    BookingMode.REALTIME,
                    BookingMode.SCHEDULED -> {
                        val userService = result.value
                        sessionPreferences.saveUserService(StorageMapper.toStorageUserService(userService))
                        selectedUserServiceMutableStateFlow.value = userService
                        success(Unit)
                    }
                    BookingMode.UNKNOWN -> failure(Status.Failure)
                }
            is Result.Failure -> failure(result.error)
        }

    override fun refreshUserServices() {
        // The Any error type lets the auth-service error and the Status error from resolving the
        // selection share one failure branch.
        val refreshResult: Result<Any, List<UserService>> =
            when (val authServicesResult = authServicesDataSource.fetchAuthServices()) {
                is Result.Success -> {
                    // In the driver app only services that pass isAlvaLin are kept, so both
                    // selection resolution and the stored list see the filtered list.
                    val services = if (isDriverApp) {
                        authServicesResult.value.filter { service -> service.isAlvaLin() }
                    } else {
                        authServicesResult.value
                    }
                    when (val resolveResult = resolveSelectedService(services)) {
                        is Result.Success -> Result.Success(services)
                        is Result.Failure -> resolveResult
                    }
                }
                is Result.Failure -> authServicesResult
            }

        // The list is saved and published only after the selection has been resolved against it.
        // On failure the earlier list stays in storage and in the flow.
        when (refreshResult) {
            is Result.Success -> {
                sessionPreferences.saveUserServiceList(StorageMapper.toStorageUserServices(refreshResult.value))
                userServicesMutableStateFlow.value = refreshResult.value
            }

            is Result.Failure -> Logger.log("User services not refreshed. Error: ${refreshResult.error}")
        }
    }

    /**
     * Storage is cleared first, then the flow is set to null, so both report no selection.
     */
    override fun clearSelectedUserService() {
        sessionPreferences.clearSelectedUserService()
        selectedUserServiceMutableStateFlow.value = null
    }
}
