package app.resources.views;

/**
 * Inlined into callers at compile time; changing it needs recompiling them.
 */
public final class IntegerIds {
    public static final int firstId = 0x7f0d008a;
}
