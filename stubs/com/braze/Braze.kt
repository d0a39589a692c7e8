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

        /** The configuration the app applied last; nothing is sent anywhere. */
        @JvmStatic
        var configuration: com.braze.configuration.BrazeConfig? = null
            private set

        /** Whether the app has the SDK turned on. */
        @JvmStatic
        var isEnabled: Boolean = false
            private set

        @JvmStatic
        fun configure(context: Context, config: com.braze.configuration.BrazeConfig): Boolean {
            configuration = config
            return true
        }

        @JvmStatic
        fun enableSdk(context: Context) {
            isEnabled = true
        }

        @JvmStatic
        fun disableSdk(context: Context) {
            isEnabled = false
        }

        /** The one shared instance, whatever the context. */
        @JvmStatic
        fun getInstance(context: Context): Braze = instance
    }
}
