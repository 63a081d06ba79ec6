// Stand-in for the consent SDK's ConsentForm implementation.
package f6;

public final class j_2 {
}
