package com.welnolin.idcheckio.sdk.service.view.tutorial.common

/** What the pages of a two-page tutorial can ask of it. */
interface TwoPagesTutorialInteractor {
    fun gotoPage1()
    fun gotoPage2()
    fun cancelProcess()
    fun startProcess()
}
