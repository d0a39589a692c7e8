// Stand-in for the Braze Android SDK (com.braze, not served by a registry): a push and engagement
// service, not rebuilt. It keeps only the current user that the app sets, in memory.
package com.braze

import android.content.Context

class Braze private constructor() {

    var currentUser: BrazeUser? = null
        private set

    fun changeUser(userId: String) {
        currentUser = BrazeUser(userId)
    }

    companion object {
        private val instance = Braze()

        /** The one shared instance, whatever the context. */
        @JvmStatic
        fun getInstance(context: Context): Braze = instance
    }
}
