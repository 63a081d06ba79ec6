// Stand-in for the Play services TaskApiCall.Builder.
package taskcalls;

public final class TaskCallBuilder {

    public Object runner;
    public int methodKey;

    public static TaskCallBuilder create() {
        return new TaskCallBuilder();
    }

    public Object build() {
        return runner;
    }
}
