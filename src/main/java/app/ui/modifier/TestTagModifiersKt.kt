package app.ui.modifier

import K0.o_2
import K0.w_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as y_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

// Sets the semantics flag first, then tags the node.
fun Modifier.withTestTag(debuggable: Boolean, testTag: String): Modifier =
    o_2.d(this, false, { semantics: y_2 -> w_2.a(semantics, debuggable) }).testTag(testTag)
