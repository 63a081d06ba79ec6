// Stand-in for the consent SDK's FormError.
package t6;

public final class b_2 {
}
