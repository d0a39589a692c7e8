package app.model

import android.content.Intent

/**
 * The browser intent that ends the single sign-on session.
 */
data class SignOutData(val intent: Intent)
