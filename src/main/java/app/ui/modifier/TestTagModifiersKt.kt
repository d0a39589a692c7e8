package app.ui.modifier

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

// Sets the semantics flag first, then tags the node.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withTestTag(debuggable: Boolean, testTag: String): Modifier =
    semantics(mergeDescendants = false) { testTagsAsResourceId = debuggable }.testTag(testTag)
