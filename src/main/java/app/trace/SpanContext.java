/*
 * Contract that exposes a span's trace id and span id as strings.
 */
package app.trace;

public interface SpanContext {

    String getTraceId();

    String getSpanId();

}
