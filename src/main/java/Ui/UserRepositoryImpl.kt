/*
 * Implements AuthRepository3 over the data-layer UserRepository, which is imported as
 * UserDataSource.
 */
package Ui

import app.data.repository.UserRepository as UserDataSource

class UserRepositoryImpl(
    private val dataSource: UserDataSource,
) : AuthRepository3
