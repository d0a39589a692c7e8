// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): @JsonApi names a resource class's JSON:API type.
package moe.banana.jsonapi2

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonApi(val type: String, val policy: Int = 0)
