// Stand-in for the consent SDK's ConsentInformation.
package t6;

public interface a_2 {
}
