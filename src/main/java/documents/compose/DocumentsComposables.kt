/*
 * Wraps RegisterDocumentsLambda as a composable lambda instance under a fixed key.
 */
package documents.compose

import androidx.compose.runtime.internal.composableLambdaInstance

object DocumentsComposables {
    val content = composableLambdaInstance(-2129078652, false, RegisterDocumentsLambda)
}
