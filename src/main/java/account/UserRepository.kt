/*
 * Declares user deletion and card listing, each reporting failure as a state value.
 */
package account

import app.profile.ProcessingState
import app.profile.UploadState
import result.Result2

interface UserRepository {

    fun delete(): Result2<ProcessingState, Unit>
    fun getCards(): Result2<UploadState, List<String>>
}
