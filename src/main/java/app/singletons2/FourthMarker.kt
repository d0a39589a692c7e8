/*
 * Declares a stateless singleton object with no members or supertypes.
 */
package app.singletons2

object FourthMarker
