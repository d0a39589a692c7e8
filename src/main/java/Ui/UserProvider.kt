/*
 * Declares a synchronous user lookup whose success value may be null.
 */
package Ui

import app.model.User
import app.screen2.Sort
import result.Result2

interface UserProvider {
    /**
     * Get user data.
     */
    fun get(): Result2<Sort, User?>
}
