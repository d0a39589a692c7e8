package jsonapi

/** The JSON:API names the models use under other words, each the moshi-jsonapi class it means. */
typealias ResourceType = moe.banana.jsonapi2.JsonApi
typealias Type = moe.banana.jsonapi2.JsonApi
typealias HasOneRelation<T> = moe.banana.jsonapi2.HasOne<T>
typealias JsonApiRelationship<T> = moe.banana.jsonapi2.HasOne<T>
typealias BluetoothOffDialogFragment<T> = moe.banana.jsonapi2.HasOne<T>
typealias ToManyRelation<T> = moe.banana.jsonapi2.HasMany<T>
typealias ToManyRelationship<T> = moe.banana.jsonapi2.HasMany<T>
typealias JsonApiDocument<T> = moe.banana.jsonapi2.Document<T>
typealias JsonApiResponse = moe.banana.jsonapi2.Resource
