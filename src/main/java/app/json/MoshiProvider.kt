package app.json

import Gc.q_2

/**
 * Exposes the wrapped instance publicly and adds no behaviour of its own.
 */
class MoshiProvider(val moshi: q_2)
