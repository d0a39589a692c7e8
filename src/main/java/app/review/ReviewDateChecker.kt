package app.review

import preferences.repository.PreferencesRepository as DateSource
import java.util.Date

class ReviewDateChecker(private val reviewRepository: DateSource) {

    /**
     * Delegates directly. The date is stored by DateSource.setDate.
     */
    fun getReviewForDate(date: Date) = reviewRepository.setDate(date)
}
