/*
 * Merges collections into an insertion-ordered set, and gathers the non-null scopes other than
 * LexicalScope.Empty into a ScopeSet.
 */
package app.util

import containers.ScopeSet
import scopes.LexicalScope

// Adds [collection] to [collection1], reusing [collection1] when it is already a LinkedHashSet.
fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> collection1
    collection1 == null -> collection
    // In this case collection1 itself is changed and returned, so anyone else holding it also sees
    // the additions.
    collection1 is LinkedHashSet<T> -> { collection1 += collection; collection1 }
    else -> LinkedHashSet(collection1).apply { addAll(collection) }
}

fun filterNonEmptyScopes(scopes: Iterable<LexicalScope?>): ScopeSet<LexicalScope> = ScopeSet<LexicalScope>().apply {
    scopes.forEach { scope ->
        scope?.takeUnless { it === LexicalScope.Empty }?.let(this::add)
    }
}
