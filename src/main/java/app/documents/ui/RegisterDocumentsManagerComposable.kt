/*
 * Renders ComposableSingletons.`lambda-1` with MainDi.di supplied as the Kodein DI container.
 */
package app.documents.ui

import androidx.compose.runtime.Composable
import app.di.main.MainDi
import org.kodein.di.compose.withDI

@Composable
fun RegisterDocumentsManagerComposable() {
    withDI(MainDi.di, ComposableSingletons.`lambda-1`)
}
