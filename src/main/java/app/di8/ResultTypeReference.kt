package app.di8

import app.core2.InactivityManager
import mh.o_2

/**
 * Carries InactivityManager as its type argument for lookup by exact type.
 */
class ResultTypeReference : o_2<InactivityManager>() {}
