package v4

/**
 * A function that takes 0 arguments.
 */
public interface Function0<out R> : Function<R> {
    /** Invokes the function. */
    public fun invoke(): R
}
