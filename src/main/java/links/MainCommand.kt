package links

import app.deeplink.mainFactory
import deeplink.DeepLinkRequest

/** The link to the main screen. */
fun openMainCommand(): (String) -> DeepLinkRequest = mainFactory
