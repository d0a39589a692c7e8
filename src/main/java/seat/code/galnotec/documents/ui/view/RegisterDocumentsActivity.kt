/*
 * Hosts the document registration flow as a Compose screen inside a plain activity, building a
 * ComposeView in onCreate and installing it as the whole content view.
 */
package seat.code.galnotec.documents.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.documents.ui.RegisterDocumentsManagerComposable

internal class RegisterDocumentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this).apply {
            // The composition is released when the view tree's lifecycle owner is destroyed, not
            // merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { RegisterDocumentsManagerComposable() }
        }
        setContentView(composeView)
    }
}
