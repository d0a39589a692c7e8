/*
 * Tags a Compose node for tests and sets testTagsAsResourceId to false, so the tag is not exposed
 * as a resource id.
 */
package app.testing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag as platformTestTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTag(testTag: String): Modifier =
    semantics { testTagsAsResourceId = false }.platformTestTag(testTag)
