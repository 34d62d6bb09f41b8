package runtime;

/** Base of a block that runs later, off the calling thread; arity counts its arguments. */
public abstract class SuspendLambda {
    public final int arity;

    protected SuspendLambda(int arity) {
        this.arity = arity;
    }
}
