package jsonapi

/**
 * Names the JSON:API type of a resource class: moshi-jsonapi's @JsonApi(type = ...).
 */
typealias JsonApiType = moe.banana.jsonapi2.JsonApi
