/*
 * A closed hierarchy of pass variants whose only case is the Default singleton.
 */
package pass

sealed class PassVariant {
    object Default : PassVariant()
}
