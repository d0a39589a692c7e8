// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): a piece of JSON kept as read (such as a resource's "meta"), turned into a value on request.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;

public class JsonBuffer<T> {
    private final Object value;

    public JsonBuffer(Object value) {
        this.value = value;
    }

    /** The kept JSON read through the given adapter. */
    public <R> R get(JsonAdapter<R> adapter) {
        return adapter.fromJsonValue(value);
    }
}
