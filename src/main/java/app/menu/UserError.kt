/*
 * Error kinds for the states' error field, where Unknown is the only case.
 */
package app.menu

sealed interface UserError {
  object Unknown : UserError
}
