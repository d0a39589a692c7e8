package extensions

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/** Runs [onBack] instead of the default back handling while this activity is alive. */
fun ComponentActivity.handleBackPressed(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}
