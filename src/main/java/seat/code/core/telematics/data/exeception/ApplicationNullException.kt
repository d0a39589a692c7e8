/*
 * Exception type with the fixed message "Application is null"; it takes no arguments or cause.
 */
package seat.code.core.telematics.data.exeception

class ApplicationNullException  : Exception("Application is null")
