package seat.code.galnotec.about.ui.view

import about.composable.AboutScreen
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy as v1_2

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is built in code: a ComposeView becomes the whole content view, with no
        // layout resource.
        val composeView = ComposeView(this)
        composeView.setViewCompositionStrategy(v1_2.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { AboutScreen() }
        setContentView(composeView)
    }
}
