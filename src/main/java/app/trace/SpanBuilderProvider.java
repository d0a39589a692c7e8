/*
 * Contract that supplies a SpanBuilder each time spanBuilder is called.
 */
package app.trace;

public interface SpanBuilderProvider {

    SpanBuilder spanBuilder();

}
