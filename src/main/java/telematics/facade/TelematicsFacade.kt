package telematics.facade

import app.telematics.TelematicsExecutor

/**
 * The telematics executor, handed out to the screens under the facade's name.
 */
class TelematicsFacade(private val executor: TelematicsExecutor)
