// Stand-in for the Play Games LeaderboardScore.
package s5;

public interface a_2 {

    long o0();

    long m0();
}
