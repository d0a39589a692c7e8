/*
 * Private wrapper marking a RemovableNode as removed, printed as Removed[ref].
 */
package app.dispatch

private class RemovedRef(@JvmField val ref: RemovableNode) {
    override fun toString(): String {
        return "Removed[$ref]"
    }
}
