/*
 * An internal Chargeable interface with one nested object implementing it.
 */
package app.registration

import usecase.Chargeable

internal interface UserRegistrationDataFactory : Chargeable {
    object DefaultUserRegistrationDataFactory : UserRegistrationDataFactory
}
