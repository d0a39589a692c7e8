/*
 * Three singleton states, so a when over them can be exhaustive.
 */
package app.notification.push

sealed class PushRenderState {
    object Absent : PushRenderState()
    object Present : PushRenderState()
    object Pending : PushRenderState()
}
