package app.util

// Opt-in marker for annotation classes; using them without opting in is an error.
@Suppress("DEPRECATION_ERROR")
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.3")
annotation class ApiMarker
