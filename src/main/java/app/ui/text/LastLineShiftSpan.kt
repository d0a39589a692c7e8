package app.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.TextDirectionUtils

/**
 * A span with no leading margin. When the span starts on the last line of the layout and
 * [TextDirectionUtils.isRtlLine] holds for that line, it translates the canvas horizontally by the
 * sum of the line's start and end shift.
 */
class LastLineShiftSpan : LeadingMarginSpan {
  /**
   * Zero width, so the span changes only where the line is drawn, never how the text wraps.
   */
  override fun getLeadingMargin(first: Boolean) = 0

  override fun drawLeadingMargin(
    canvas: Canvas?,
    paint: Paint?,
    left: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence?,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?,
  ) {
    layout?.let { currLayout: Layout ->
      paint?.let { currPaint: Paint ->
        val spanStartLine = currLayout.getLineForOffset(start)
        // Only the layout's final line is shifted; a span starting on any earlier line draws
        // nothing.
        if (spanStartLine == currLayout.lineCount - 1) {
          if (TextDirectionUtils.isRtlLine(
              layout = currLayout,
              line = spanStartLine,
            )
          ) {
            val spanShift =
              LineMetrics.lineStartShift(
                  layout = currLayout,
                  line = spanStartLine,
                  paint = currPaint,
                )
                .plus(
                  other =
                    LineMetrics.lineEndShift(
                      layout = currLayout,
                      line = spanStartLine,
                      paint = currPaint,
                    )
                )
            // A zero sum leaves the canvas untouched, so the translate is skipped.
            if (spanShift.takeIf { it != 0f } != null) {
              canvas!!.translate(spanShift, 0f)
            }
          }
        }
      }
    }
  }
}
