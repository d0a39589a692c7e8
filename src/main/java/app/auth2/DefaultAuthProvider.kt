/*
 * Declares one shared object that implements Chargeable and adds no members.
 */
package app.auth2

import usecase.Chargeable

object DefaultAuthProvider : Chargeable
