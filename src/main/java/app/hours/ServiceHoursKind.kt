/*
 * Sealed hierarchy whose only subtype here is the singleton Default.
 */
package app.hours

sealed class ServiceHoursKind
{
	object Default : ServiceHoursKind()
}
