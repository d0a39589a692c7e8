// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): a JSON:API document, its primary data and its included resources.
package moe.banana.jsonapi2

open class Document {
    val included: MutableList<Resource> = mutableListOf()
}
