// Stand-in for the Braze Android SDK (com.braze, not served by a registry): the user that Braze
// tracks, known here by its id only.
package com.braze

class BrazeUser(val userId: String)
