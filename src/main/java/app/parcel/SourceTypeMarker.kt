/*
 * Type-use annotation that is dropped after compilation, absent from the binary.
 */
package app.parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceTypeMarker
