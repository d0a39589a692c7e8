package standin

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose roots in [view] and the views below it. */
fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** [node] and every semantics node below it, each before its children. */
fun semanticsTree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::semanticsTree)

/** The semantics nodes of every Compose root in [view] and the views below it. */
fun semanticsNodes(view: View): List<SemanticsNode> =
    composeRoots(view).flatMap { semanticsTree(it.semanticsOwner.unmergedRootSemanticsNode) }

/** The texts that [node] and the nodes below it show. */
fun semanticsTexts(node: SemanticsNode): List<String> =
    semanticsTree(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
