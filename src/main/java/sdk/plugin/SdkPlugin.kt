/*
 * Plugin whose initialize and attachContext both do nothing.
 */
package sdk.plugin

import android.content.Context
import core.CoreModule

class SdkPlugin : Plugin {


    override fun initialize(sdkCore: CoreModule, context: Context) {}

    override fun attachContext(context: Context) {}

}
