// Stand-in for moshi-jsonapi's Retrofit converter (moe.banana:moshi-jsonapi-retrofit-converter, not served by a registry): reads and writes JSON:API bodies for resources, lists of them and documents through Moshi.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");
    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    private static boolean isJsonApi(Type type) {
        Class<?> raw = Types.getRawType(type);
        if (Resource.class.isAssignableFrom(raw) || Document.class.isAssignableFrom(raw)) return true;
        return Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType
                && Resource.class.isAssignableFrom(Types.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isJsonApi(type)) return null;
        JsonAdapter<?> adapter = moshi.adapter(type);
        return body -> {
            try {
                return adapter.fromJson(body.source());
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isJsonApi(type)) return null;
        @SuppressWarnings("unchecked")
        JsonAdapter<Object> adapter = moshi.adapter(type);
        return value -> RequestBody.create(adapter.toJson(value), MEDIA_TYPE);
    }
}
