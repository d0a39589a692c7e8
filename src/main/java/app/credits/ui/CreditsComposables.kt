/*
 * Holds the credits content as a composable lambda, built once from ContentLambda.INSTANCE with
 * the key its trace event uses.
 */
package app.credits.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object CreditsComposables {
    @Suppress("UNCHECKED_CAST")
    val content: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2074204934, false, ContentLambda.INSTANCE) as Function2<Composer, Int, Unit>;
}
