package app.reauth.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.reauth.R

/**
 * A collection of "Singleton" Compose Lambdas.
 * This object is internal and intended for use with the ReAuthorizationScreen.
 */
internal object ReAuthSingletons {

    /**
     * The icon has a null contentDescription, so accessibility services skip it. As a val, this is
     * a single reused lambda.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_reauthorization),
            contentDescription = null
        )
    }
}
