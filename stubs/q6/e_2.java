// Stand-in for the Play services OnSuccessListener.
package q6;

public interface e_2 {

    void onSuccess(Object result);
}
