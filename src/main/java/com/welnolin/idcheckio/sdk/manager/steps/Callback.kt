/*
 * Empty marker type that callback interfaces such as SuccessOrFailure extend.
 */
package com.welnolin.idcheckio.sdk.manager.steps

interface Callback
