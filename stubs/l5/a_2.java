// Stand-in for the Play Games AnnotatedData.
package l5;

public final class a_2 {

    public Object a;
}
