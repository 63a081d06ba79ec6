// Stand-in for the Play services Api.ApiOptions.
package k4;

public interface b_2 {
}
