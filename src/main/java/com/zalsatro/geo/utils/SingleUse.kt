/*
 * Wraps a value so that take() returns it once and null afterwards, while getValue() always
 * returns it.
 */
package com.zalsatro.geo.utils

open class SingleUse<out T>(private val value: T) {
    private var taken = false

    fun take(): T? {
        return if (taken) null else {
            taken = true
            value
        }
    }

    fun getTaken() = taken

    fun getValue() = value
}
