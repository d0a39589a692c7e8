package com.welnolin.idcheckio.sdk.service.view.tutorial.common

/** What the page of a one-page tutorial can ask of it. */
interface OnePageTutorialInteractor {
    fun startProcess()
}
