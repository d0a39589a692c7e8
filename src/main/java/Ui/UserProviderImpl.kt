/*
 * Forwards each user lookup straight to the data-layer user repository and returns its result
 * unchanged, with no caching.
 */
package Ui

import app.data.repository.UserRepository as UserDataSource
import app.model.User
import app.screen2.Sort
import result.Result2

internal class UserProviderImpl(
    private val dataSource: UserDataSource,
) : UserProvider {
    override fun get(): Result2<Sort, User?> = dataSource.get()
}
