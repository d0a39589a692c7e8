package app.crashreporting

/**
 * The reporter that app.error2's exceptionReport hands out: the crash reporter bound in app.di30.
 */
typealias ExceptionReport = CrashReporter
