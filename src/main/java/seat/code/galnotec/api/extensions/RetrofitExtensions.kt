/*
 * Creates a Retrofit service implementation for the reified interface type T.
 */
package seat.code.galnotec.api.extensions

import retrofit2.Retrofit

inline fun <reified T> Retrofit.build(): T = create(T::class.java)
