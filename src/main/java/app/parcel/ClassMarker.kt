/*
 * Module-internal class annotation kept in binaries but hidden from reflection.
 */
package app.parcel

import kotlin.annotation.AnnotationRetention

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
internal annotation class ClassMarker
