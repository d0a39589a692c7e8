package app.routes

import app.deeplink.CheckoutRoutes
import deeplink.DeepLinkRequest

/**
 * Where the booking banner of a failed payment leads: the checkout, where the trip's payment is settled.
 */
fun bannerNavigationCommand(): (String) -> DeepLinkRequest = CheckoutRoutes.route
