package app.di

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.kodein.di.compose.rememberViewModel

/** The view model of type [VM], remembered from the composition's DI. */
@Composable
inline fun <reified VM : ViewModel> injectViewModel(): VM = rememberViewModel<VM>().value
