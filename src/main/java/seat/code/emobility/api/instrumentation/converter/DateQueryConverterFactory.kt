package seat.code.emobility.api.instrumentation.converter

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.lang.reflect.Type
import java.util.Date
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes Date values of query and path parameters as RFC 3339 timestamps in UTC, the form the
 * JSON bodies use, instead of Date.toString().
 */
class DateQueryConverterFactory : Converter.Factory() {

    private val dates = Rfc3339DateJsonAdapter()

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, String>? =
        if (type == Date::class.java) Converter<Date, String> { dates.toJsonValue(it) as String } else null
}
