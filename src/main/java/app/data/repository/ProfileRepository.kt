package app.data.repository

import app.model.UserProfile
import app.screen2.Effect
import result.Result2

interface ProfileRepository {
    /**
     * Failure carries an Effect value instead of the underlying error.
     */
    fun getProfile(): Result2<Effect, UserProfile>
}
