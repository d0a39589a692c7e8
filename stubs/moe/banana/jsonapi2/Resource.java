// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): base class of the JSON:API resource models; its type comes from @JsonApi, and it keeps the document it was read from.
package moe.banana.jsonapi2;

public abstract class Resource extends ResourceIdentifier {
    private transient Document<?> document;
    private transient JsonBuffer<Object> meta;

    protected Resource() {
        JsonApi api = getClass().getAnnotation(JsonApi.class);
        if (api != null) setType(api.type());
    }

    /** The document this resource was read from or put in; it holds the included resources. */
    public Document<?> getDocument() {
        if (document == null) document = new Document<>();
        return document;
    }

    public void setDocument(Document<?> document) {
        this.document = document;
    }

    /** The resource's "meta" object as read, or null. */
    public JsonBuffer<Object> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<Object> meta) {
        this.meta = meta;
    }
}
