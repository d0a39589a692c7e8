/*
 * Builds the contact support screen in code: onCreate wraps the composable held by
 * ContactSupportComposables in a ComposeView and makes that view the activity's whole content.
 */
package seat.code.emobility.contactsupport.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.contactsupport.compose.ContactSupportComposables

/**
 * Hosts the contact support screen.
 */
class ContactSupportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this).apply {
            // Disposes the composition when the view tree's lifecycle owner, this activity, is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ContactSupportComposables.contactSupportScreen)
        }

        setContentView(composeView)
    }

}
