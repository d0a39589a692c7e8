/*
 * Holds four fixed int constants; being compile-time constants, they can serve as switch case
 * labels.
 */
package app.resources.misc;

public final class StringIds {
    public static final int firstId = 0x7f140a1e;
    public static final int secondId = 0x7f140a20;
    public static final int thirdId = 0x7f140a22;
    public static final int fourthId = 0x7f140a41;
}
