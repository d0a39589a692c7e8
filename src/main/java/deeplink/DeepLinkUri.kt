/*
 * Holds a deep link as a plain string, built either from scheme, authority and query parameters
 * through Builder or taken verbatim by parse.
 */
package deeplink

class DeepLinkUri {
    var uri: String = ""
        private set

    class Builder {
        private lateinit var scheme: String

        private lateinit var authority: String

        private var params: MutableMap<String, String> = LinkedHashMap()

        fun addParam(key: String, value: String): Builder {
            params[key] = value
            return this
        }

        fun setAuthority(authority: String): Builder {
            this.authority = authority
            return this
        }

        /**
         * Both setScheme and setAuthority must be called first, or reading the lateinit fields
         * throws.
         */
        fun build(): DeepLinkUri {
            val deepLinkUri = DeepLinkUri()
            deepLinkUri.uri = "$scheme://$authority"
            if (params.isNotEmpty()) {
                var query = ""
                for ((key, value) in params) {
                    if (query.length > 0) {
                        query += "&"
                    }
                    // Values are form-encoded as UTF-8, then the + that stands for a space becomes
                    // %20; keys are not encoded. E.g. a="x y", b="1" gives ?a=x%20y&b=1, in
                    // insertion order.
                    query = "$query$key=${java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20")}"
                }
                deepLinkUri.uri = deepLinkUri.uri + "?" + query
            }
            return deepLinkUri
        }

        fun setScheme(scheme: String): Builder {
            this.scheme = scheme
            return this
        }
    }

    companion object {
        /**
         * No validation; the string is stored exactly as given.
         */
        fun parse(value: String): DeepLinkUri {
            val deepLinkUri = DeepLinkUri()
            deepLinkUri.uri = value
            return deepLinkUri
        }
    }
}
