/*
 * Prompts the user for an in-app review once the view is first attached, and records when a review
 * was requested. On first attach it launches a job through bg that waits three seconds, asks
 * InAppReviewPolicy whether a prompt is due, and tells the view to show it only on success.
 * requestReview works on its own: it stores the current date through ReviewDateChecker and tracks
 * an InAppReviewShownEvent.
 */
package app.inappreview2

import app.analytics.Analytics
import app.dates.SystemDateSource
import app.review.InAppReviewPolicy
import app.review.ReviewDateChecker
import app.ui.lifecycle.LifecycleOwnerContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import presentation.LifecyclePresenter
import result.Result2
import app.analytics.Tracker
import tracking.events.InAppReviewShownEvent

class InAppReviewPresenter(
    backgroundScope: CoroutineScope,
    private val hasToShowInAppReviewUseCase: InAppReviewPolicy,
    private val saveReviewShownDateUseCase: ReviewDateChecker,
    private val dateProvider: SystemDateSource,
    private val tracker: Tracker,
) :
    LifecyclePresenter<InAppReviewPresenter.View>(backgroundScope = backgroundScope) {

    /**
     * The returned Job is not awaited by requestReview, so the event is tracked without waiting
     * for the date to be stored.
     */
    private fun saveReviewShownDate(): Job {
        return bg {
            saveReviewShownDateUseCase.getReviewForDate(dateProvider.now())
        }
    }

    private fun askForInAppReviewDelayed(): Job = bg {
        // The policy is checked only after the wait. If no view is attached by then, view? is null
        // and no prompt is shown.
        delay(3000)
        val shouldShowReviewPrompt = hasToShowInAppReviewUseCase.getReviewPrompt()
        // Show the prompt only when the check succeeded; failures are passed through unchanged
        when (shouldShowReviewPrompt) {
            is Result2.Success -> Result2.Success(view?.showReviewPrompt())
            is Result2.Failure -> shouldShowReviewPrompt
        }
    }

    fun requestReview() {
        saveReviewShownDate()
        Analytics.track(InAppReviewShownEvent(), tracker)
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Later re-attachments pass false, so each presenter schedules the delayed prompt at most
        // once.
        if (firstTime)
            askForInAppReviewDelayed()
    }

    companion object

    interface View : LifecycleOwnerContract {
        fun showReviewPrompt()
    }

}
