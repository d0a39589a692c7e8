package com.welnolin.idcheckio.sdk.manager.steps

/** A callback that does nothing on success or failure, for a tutorial that waits for no answer. */
class SuccessOrFailureNoOp : SuccessOrFailure {
    override fun onSuccess() {}

    override fun onFailure() {}
}
