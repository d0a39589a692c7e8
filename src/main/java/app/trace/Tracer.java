package app.trace;

import java.io.Closeable;

/**
 * Creates spans and moves span contexts into and out of carriers in a chosen format.
 */
public interface Tracer extends Closeable {

    Builder newSpanBuilder(final String operationName);

    <C> void inject(final SpanContext spanContext, final io.opentracing.propagation.Format<C> format,
                    final C carrier);

    /**
     * This close drops IOException, so callers need no checked-exception handling.
     */
    @Override
    void close();

    <C> SpanContext extract(final io.opentracing.propagation.Format<C> format, final C carrier);


    interface Builder {

        Builder withParent(final SpanContext parentSpan);

        SpanBuilder start();

    }
}
