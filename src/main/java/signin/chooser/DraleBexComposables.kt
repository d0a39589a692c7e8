package signin.chooser

import androidx.compose.runtime.Composable
import app.signin.ui.draleBexScreen

internal object DraleBexComposables {

    /**
     * A composable lambda value that draws the sign-in chooser screen with no arguments.
     */
    val content: @Composable () -> Unit = {
        draleBexScreen( )
    }
}
