/*
 * A singleton Chargeable with no members of its own.
 */
package app.notification.model

import usecase.Chargeable

object Unspecified : Chargeable
