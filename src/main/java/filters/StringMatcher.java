package filters;

/**
 * Tests whether a string matches.
 */
public interface StringMatcher {
    /**
     * Returns true on a match; this interface sets no rule for null input.
     */
    boolean matches(String s);
}
