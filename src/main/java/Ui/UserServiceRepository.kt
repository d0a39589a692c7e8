package Ui

import app.model.UserService
import app.screen2.Status2 as Status
import kotlinx.coroutines.flow.StateFlow
import result.Result2 as Result

/**
 * This repository contains the logic of user services (persist data and get data)
 */
interface UserServiceRepository {
    /**
     * Returns the currently selected user service
     *
     * @return The selected user service
     */
    fun getSelectedUserService(): StateFlow<UserService?>

    /**
     * Returns all the user services
     *
     * @return List of all user services
     */
    fun getUserServices(): StateFlow<List<UserService>>

    /**
     * Selects a user service
     *
     * @param userServiceId Id of the user service to select
     */
    fun selectUserService(userServiceId: String): Result<Status, Unit>

    /**
     * Refreshes the user services
     */
    fun refreshUserServices()

    /**
     * Clears the selected user service
     */
    fun clearSelectedUserService()
}
