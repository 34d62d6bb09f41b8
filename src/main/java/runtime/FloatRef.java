package runtime;

/** A float that a listener can change and its owner can read. */
public final class FloatRef {
    public float element;
}
