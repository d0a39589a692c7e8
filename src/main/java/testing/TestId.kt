package testing

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Marks a node with the id that UI tests look it up by.
 */
fun Modifier.testId(id: String): Modifier = testTag(id)
