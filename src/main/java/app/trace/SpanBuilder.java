/*
 * Fluent span contract: the attribute, metric and tag setters return a SpanBuilder so calls chain,
 * finish ends the span, and getSpanContext exposes its ids.
 */
package app.trace;

import io.opentracing.tag.Tag;

public interface SpanBuilder {

    <T> SpanBuilder setAttribute(final Tag<T> attributeKey, final T attributeVal);

    SpanBuilder setMetric(final String metricName, final Number value);

    SpanBuilder setTag(final String tagName, final String value);

    void finish();

    SpanContext getSpanContext();
}
