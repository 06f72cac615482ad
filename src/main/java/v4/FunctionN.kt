/*
 * Tops the v4 function interfaces for any arity: a single vararg invoke takes all arguments, and
 * arity comes from FunctionBase.
 */
package v4

import kotlin.jvm.internal.FunctionBase

/**
 * A function that takes any number of arguments.
 */
@SinceKotlin("1.3")
public interface FunctionN<out R> : Function<R>, FunctionBase<R> {
    /**
     * Arguments arrive as one array; arity gives how many are expected.
     */
    public abstract fun invoke(vararg args: Any?): R

    override val arity: Int
}
