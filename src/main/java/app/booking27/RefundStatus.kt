/*
 * Two stateless refund outcomes; neither LoadFailed nor RefundStatusB carries any data.
 */
package app.booking27

sealed class RefundStatus {

    object LoadFailed : RefundStatus()
    object RefundStatusB : RefundStatus()
}
