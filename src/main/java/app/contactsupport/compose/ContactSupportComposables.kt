package app.contactsupport.compose

import androidx.compose.runtime.Composable
import contactsupport2.ContactSupportScreen

/**
 * The composable content that the contact support activity sets.
 */
object ContactSupportComposables {
    val contactSupportScreen: @Composable () -> Unit = { ContactSupportScreen() }
}
