/*
 * Calls reset on the DateSource and returns its Result2 with both type arguments left open.
 */
package app.review

import preferences.repository.PreferencesRepository as DateSource
import result.Result2

class ReviewStateSource(private val reviewRepository: DateSource) {

    fun loadReviewState(): Result2<*, *> {
        return reviewRepository.reset()
    }
}
