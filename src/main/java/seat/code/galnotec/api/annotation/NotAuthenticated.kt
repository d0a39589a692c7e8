/*
 * Runtime retention keeps this marker readable through reflection on annotated functions.
 */
package seat.code.galnotec.api.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NotAuthenticated
