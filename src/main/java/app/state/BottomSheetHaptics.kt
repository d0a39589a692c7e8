package app.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The sheet-like surface that full-screen menus are drawn on. */
object BottomSheetHaptics {

    @Composable
    fun Container(content: @Composable () -> Unit) {
        Surface(modifier = Modifier.fillMaxSize(), content = content)
    }
}
