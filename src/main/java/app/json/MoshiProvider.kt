package app.json

import com.squareup.moshi.Moshi as q_2

/**
 * Exposes the wrapped instance publicly and adds no behaviour of its own.
 */
class MoshiProvider(val moshi: q_2)
