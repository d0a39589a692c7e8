/*
 * Shows the About screen by hosting the AboutScreen composable in a ComposeView that becomes the
 * activity's whole content view.
 */
package seat.code.galnotec.about.ui.view

import about.composable.AboutScreen
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this)
        // The composition is disposed only when the view tree's lifecycle is destroyed, not on a
        // mere detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { AboutScreen() }
        setContentView(composeView)
    }
}
