/*
 * Contract for loading the user, with a Sort value on failure.
 */
package app.data.repository

import app.model.User
import app.screen2.Sort
import result.Result2

interface UserRepository {
    fun get(): Result2<Sort, User>
}
