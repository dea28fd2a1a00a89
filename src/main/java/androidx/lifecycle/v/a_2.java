/*
 * Exposes a single compile-time int constant for use by other code.
 */
package androidx.lifecycle.v;

public final class a_2 {
    public static final int a = 2131296522;
}
