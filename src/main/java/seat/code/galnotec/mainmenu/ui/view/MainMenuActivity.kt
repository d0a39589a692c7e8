/*
 * Sets a ComposeView showing MainMenuScreen as the activity's content. Its composition is disposed
 * when the view tree's lifecycle owner is destroyed.
 */
package seat.code.galnotec.mainmenu.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import mainmenu.ui.MainMenuScreen

class MainMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent { MainMenuScreen() }
            }
        )
    }
}
