/*
 * Declares suspending account lookup, deletion and status reads, each failing with a Mode value.
 */
package Ui

import app.model.SignOutData
import app.model.UsedSso
import app.screen2.Mode
import arrow.core.Either

interface AccountRepository {

    suspend fun getAccount(): Either<Mode, SignOutData>

    suspend fun deleteAccount(): Either<Mode, Unit>

    suspend fun getAccountStatus(): Either<Mode, UsedSso?>
}
