/*
 * `CompatHolder` is a subclass of `CompatBase` with a no-argument constructor and no members of
 * its own.
 */
package auth.legacy

class CompatHolder() : CompatBase() {}
