// Stand-in for the Play services OnCompleteListener.
package q6;

public interface c_2 {

    void onComplete(g task);
}
