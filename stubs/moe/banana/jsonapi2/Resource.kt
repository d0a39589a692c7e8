// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): base class of JSON:API resource models; its type comes from @JsonApi, and it keeps the document it was read from.
package moe.banana.jsonapi2

abstract class Resource : ResourceIdentifier() {

    /** The document this resource was read from or added to; gives access to the included resources. */
    @Transient
    var document: Document? = null

    init {
        type = javaClass.getAnnotation(JsonApi::class.java)?.type
    }
}
