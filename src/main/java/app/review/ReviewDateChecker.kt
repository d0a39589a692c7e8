package app.review

import app.dates.DateSource
import java.util.Date

class ReviewDateChecker(private val reviewRepository: DateSource) {

    /**
     * Delegates directly. The offset logic lives in DateSource.offsetFrom.
     */
    fun getReviewForDate(date: Date) = reviewRepository.offsetFrom(date)
}
