// Stand-in for the consent SDK's background executor.
package f6;

import java.util.concurrent.Executor;

public interface u_2 extends Executor {
}
