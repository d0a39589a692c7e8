/*
 * Asks the Play in-app review API for a review prompt whenever the presenter calls
 * showReviewPrompt. It first requests a ReviewInfo, then launches the review flow with it. The
 * presenter is attached in initViews and decides when the prompt appears. When the flow completes,
 * the fragment reports back through presenter.requestReview; a failed request is logged and handed
 * to checkFragment instead.
 */
package app.inappreview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base.BaseLayoutFragment
import app.ui.util.checkFragment
import app.inappreview.layout.InAppReviewLayout
import app.inappreview.di.InAppReviewDi
import app.inappreview2.InAppReviewPresenter as InAppReviewContract
import logging.Logger as Logger2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.kodein.di.instance

class InAppReviewFragment : BaseLayoutFragment(InAppReviewLayout.RESOURCE),
    InAppReviewContract.View {

    companion object {
        fun newInstance() = InAppReviewFragment()
    }

    /**
     * Resolved lazily from the Kodein container on first access, which is the attach call in
     * initViews.
     */
    private val presenter: InAppReviewContract by InAppReviewDi.appDi().instance()

    override fun initViews(savedState: Bundle?) {
        // The flag is true only on a fresh start, not when the fragment is restored from saved
        // state.
        presenter.attach(this, savedState == null)
    }

    override fun showReviewPrompt() {
        // Without both a context and an activity, no request is made and the presenter hears
        // nothing back.
        context?.let { context ->
            activity?.let { activity ->
                ReviewManagerFactory.create(context).let { manager ->
                    manager.requestReviewFlow()
                        .addOnCompleteListener { task -> onReviewRequestComplete(manager, activity, this, task) }
                }
            }
        }
    }

    private fun onReviewRequestComplete(
        manager: ReviewManager,
        activity: FragmentActivity,
        fragment: InAppReviewFragment,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            // task result was successful (ReviewInfo), proceed to show in-app review dialog
            val flow = manager.launchReviewFlow(activity, task.result)
            flow.addOnCompleteListener { onReviewFlowFinished(fragment, it) }
        } else {
            // review request failed, the review cannot be shown
            Logger2.log("Review was asked but not shown ${task.exception}")
            checkFragment(fragment)
        }
    }

    /**
     * The task is not inspected, so the presenter is notified whatever the outcome of the flow.
     */
    private fun onReviewFlowFinished(fragment: InAppReviewFragment, task: Task<Void>) {
        Logger2.log("Review was asked to be shown")
        fragment.presenter.requestReview()
    }

}
