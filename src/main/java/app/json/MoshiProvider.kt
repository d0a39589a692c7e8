/*
 * Wraps a single Moshi instance so it can be passed around as one holder.
 */
package app.json

import com.squareup.moshi.Moshi

class MoshiProvider(val moshi: Moshi)
