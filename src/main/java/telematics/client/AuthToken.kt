/*
 * Wraps a raw token string in its own type, with identity-based equality.
 */
package telematics.client

class AuthToken(val token: String)
