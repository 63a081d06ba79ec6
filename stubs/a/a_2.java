// Stand-in for the Play services Tasks: forException.
package a;

import q6.o_2;

public final class a_2 {

    public static o_2 g(Exception failure) {
        return new o_2(failure);
    }
}
