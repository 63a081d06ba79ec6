// Stand-in for the Play services TaskCompletionSource.
package q6;

public final class h_2 {

    public final o_2 a = new o_2(null);
}
