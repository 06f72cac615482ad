package app.time

import java.time.Duration as JavaDuration
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

/**
 * Converts time [Duration] to [java.time.Duration].
 */
@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
public fun Duration.toJavaDuration(): JavaDuration =
        toComponents { seconds, nanoseconds -> JavaDuration.ofSeconds(seconds, nanoseconds.toLong()) }

/**
 * Converts [java.time.Duration] to time [Duration].
 */
@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
public fun JavaDuration.toKotlinDuration(): Duration =
        seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
