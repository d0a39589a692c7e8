/*
 * Two fixed int constants, kept here for callers to reference by name.
 */
package app.resources.views;

public final class ViewIds {
    public static final int firstId = 0x7f0a036c;
    public static final int secondId = 0x7f0a056d;
}
