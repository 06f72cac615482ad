/*
 * An empty function that can be called only when compiling against Kotlin API 1.6 or newer.
 */
package app.version

@SinceKotlin("1.6")
@Suppress("unused")
fun kotlin16x() {
}
