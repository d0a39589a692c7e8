/*
 * Holds a composable lambda that shows DraleBexScreen with no arguments.
 */
package signin.chooser

import androidx.compose.runtime.Composable
import app.signin.ui.DraleBexScreen

internal object DraleBexComposables {

    val content: @Composable () -> Unit = {
        DraleBexScreen()
    }
}
