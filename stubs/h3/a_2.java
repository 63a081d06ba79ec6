// Stand-in for the Mobile Ads AdapterStatus.
package h3;

public interface a_2 {

    String getDescription();

    int a();
}
