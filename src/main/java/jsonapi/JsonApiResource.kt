package jsonapi

/**
 * Base class of the JSON:API models: moshi-jsonapi's resource (type, id, attributes,
 * relationships and the document it was read from).
 */
typealias JsonApiResource = moe.banana.jsonapi2.Resource
