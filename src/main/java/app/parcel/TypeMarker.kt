/*
 * Internal type-use annotation stored in binaries but hidden from reflection.
 */
package app.parcel

import kotlin.annotation.AnnotationRetention

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
internal annotation class TypeMarker
