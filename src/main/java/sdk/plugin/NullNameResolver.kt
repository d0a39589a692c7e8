/*
 * Name resolver that resolves nothing. All instances are equal to one another and share hash code
 * 0.
 */
package sdk.plugin

import api.NameResolver

/**
 * 始终返回 null 的名称解析器
 */
internal class NullNameResolver : NameResolver {

    override fun resolveName(target: Any): String? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other is NullNameResolver
    }

    override fun hashCode(): Int {
        return 0
    }
}
