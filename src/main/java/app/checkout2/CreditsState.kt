/*
 * Credit loading state: Loading, Empty, or Succeed with a display amount, optional expiry details
 * and an about-to-expire flag.
 */
package app.checkout2

sealed interface CreditsState{

    object Loading : CreditsState
    object Empty : CreditsState
    data class Succeed(val amount : String,
                       val expirationDetails : String?,
                       val areCreditsAboutToExpire : Boolean
    ) : CreditsState


    companion object {
        val default = CreditsState.Loading
    }

}
