// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): the type and id that name a JSON:API resource.
package moe.banana.jsonapi2

open class ResourceIdentifier(open var type: String? = null, open var id: String? = null) {

    override fun equals(other: Any?): Boolean =
        other is ResourceIdentifier && other.type == type && other.id == id

    override fun hashCode(): Int = 31 * (type?.hashCode() ?: 0) + (id?.hashCode() ?: 0)

    override fun toString(): String = "${javaClass.simpleName}(type=$type, id=$id)"
}
