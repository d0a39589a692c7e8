package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

// Whole animation
private const val animationThresholdStart = 0
/**
 * Thresholds within the whole animation; they must stay increasing from start to end.
 */
private const val animationThresholdConnection = 7
private const val animationThresholdVibration = 82
private const val animationThresholdLoading = 142
private const val animationThresholdEnd = 170
