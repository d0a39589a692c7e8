/*
 * Wraps ScanQrLambda as a composable lambda instance under a fixed key.
 */
package scanqr.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object ScanQrComposables {
    val content = composableLambdaInstance(-583360970, false, ScanQrLambda)
}
