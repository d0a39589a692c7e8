/*
 * Logger with an empty body, relying wholly on the interface's default members.
 */
package sdk.logging

import log.Logger

internal class NoOpLogger : Logger
