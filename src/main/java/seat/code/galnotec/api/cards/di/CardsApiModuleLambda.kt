/*
 * Wires the cards API into a Kodein DI builder, building each type token by hand. Requests for
 * CardsApi are answered by a CardsRetrofitApi that takes its CardsRetrofitService from the
 * container. That service is built once from the container's Retrofit instance, so resolving
 * either binding needs a Retrofit binding registered elsewhere.
 */
package seat.code.galnotec.api.cards.di

import bindings.BindingFactory
import bindings.SingletonBinding
import org.kodein.di.DI
import retrofit2.Retrofit
import seat.code.galnotec.api.cards.CardsApi
import seat.code.galnotec.api.cards.CardsRetrofitApi
import seat.code.galnotec.api.cards.CardsRetrofitService
import types.GenericTypeTokenDelegate
import types.JvmTypeToken
import types.TypeReference
import types.typeToken

// Binds CardsApi to a provider of CardsRetrofitApi and CardsRetrofitService to a singleton created by Retrofit.
internal object CardsApiModuleLambda : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        // Each token comes from an anonymous TypeReference subclass whose superType keeps the full
        // generic type despite erasure, paired with the raw class.
        val apiBinding = builder.Bind(
            GenericTypeTokenDelegate(
                typeToken(
                    object : TypeReference<CardsApi>() {}.superType
                ) as JvmTypeToken<CardsApi>,
                CardsApi::class.java
            ),
            null,
            null
        )
        apiBinding.with(
            BindingFactory(
                builder.contextType,
                GenericTypeTokenDelegate(
                    typeToken(object : TypeReference<CardsRetrofitApi>() {}.superType) as JvmTypeToken<CardsRetrofitApi>,
                    CardsRetrofitApi::class.java
                )
            ) {
                // This service token must match the one bound below, or the instance lookup finds
                // no binding for CardsRetrofitService.
                CardsRetrofitApi(
                    directDI.instance(
                        GenericTypeTokenDelegate(
                            typeToken(
                                object : TypeReference<CardsRetrofitService>() {}.superType
                            ) as JvmTypeToken<CardsRetrofitService>,
                            CardsRetrofitService::class.java
                        ), null
                    )
                )
            }
        )
        val serviceBinding = builder.Bind(
            GenericTypeTokenDelegate(
                typeToken(object : TypeReference<CardsRetrofitService>() {}.superType) as JvmTypeToken<CardsRetrofitService>,
                CardsRetrofitService::class.java
            ),
            null,
            null
        )
        // A singleton binding means Retrofit.create runs once, and every CardsRetrofitApi built
        // above reuses that one service instance.
        serviceBinding.with(
            SingletonBinding(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                GenericTypeTokenDelegate(
                    typeToken(object : TypeReference<CardsRetrofitService>() { }.superType) as JvmTypeToken<CardsRetrofitService>,
                    CardsRetrofitService::class.java
                ),
                null,
                true
            ) {
                // Retrofit turns the annotated interface into a working implementation, so the GET
                // path declared on CardsRetrofitService is resolved against the base URL
                // configured on that Retrofit instance.
                directDI.instance(
                    GenericTypeTokenDelegate(
                        typeToken(object : TypeReference<Retrofit>() {}.superType) as JvmTypeToken<Retrofit>,
                        Retrofit::class.java
                    ), null
                )
                    .create(CardsRetrofitService::class.java)
            }
        )
    }
}
