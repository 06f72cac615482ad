package v4

/**
 * A function that takes 0 arguments.
 */
public interface a_2<out R> : Function<R> {
    /** Invokes the function. */
    public fun l(): R
}
