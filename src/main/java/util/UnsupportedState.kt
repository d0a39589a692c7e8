package util

import androidx.compose.runtime.Composable

/** A state that a screen does not draw: nothing is shown for it. */
@Composable
fun unsupportedState() = Unit
