/*
 * Property annotation that is dropped after compilation, never reaching the binary.
 */
package app.parcel

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceMarker
