package app.contactsupport.compose

import androidx.compose.runtime.Composable
import app.compose.module.ProvideModule
import app.di28.AppModule
import contactsupport2.ContactSupportSingletons

/**
 * The composable content that the contact support activity sets.
 */
object ContactSupportComposables {
    val contactSupportScreen: @Composable () -> Unit = {
        ProvideModule(AppModule.appModule) { ContactSupportSingletons.contactSupportScreenPreview() }
    }
}
