package app.di8

import bg.v_2
import mh.o_2
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType

/**
 * Keeps the AppUpdateApiType argument of v_2, which erasure drops from a class literal.
 */
class AppUpdateApiTypeReference : o_2<v_2<AppUpdateApiType>>() {}
