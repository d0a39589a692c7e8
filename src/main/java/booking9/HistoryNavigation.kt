/*
 * History navigation targets, both data-free singletons and not typed as MVI actions.
 */
package booking9

sealed class HistoryNavigation {
    object Back2 : HistoryNavigation()
    object Up : HistoryNavigation()
}
