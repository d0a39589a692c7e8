/*
 * Trip settings holding one flag: whether physical keys were requested.
 */
package booking5

data class TripDetails(
    val physicalKeysRequested: Boolean
)
