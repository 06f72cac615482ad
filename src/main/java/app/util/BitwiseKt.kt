/*
 * Bitwise and, or, xor and inverse for Short and Byte: each widens to Int, operates there, and
 * truncates back, keeping only the low 16 or 8 bits. The file-level suppression lets it use the
 * internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import kotlin.internal.InlineOnly

// available since 1.1

@SinceKotlin("1.1")
@InlineOnly
private inline fun andShort(a: Short, b: Short): Short =
    (a.toInt() and b.toInt()).toShort()

@SinceKotlin("1.1")
@InlineOnly
private inline fun andByte(a: Byte, b: Byte): Byte =
    (a.toInt() and b.toInt()).toByte()

@SinceKotlin("1.1")
@InlineOnly
private inline fun orShort(a: Short, b: Short): Short =
    (a.toInt() or b.toInt()).toShort()

@SinceKotlin("1.1")
@InlineOnly
private inline fun orByte(a: Byte, b: Byte): Byte =
    (a.toInt() or b.toInt()).toByte()

@SinceKotlin("1.1")
@InlineOnly
private inline fun xorShort(a: Short, b: Short): Short =
    (a.toInt() xor b.toInt()).toShort()

@SinceKotlin("1.1")
@InlineOnly
private inline fun xorByte(a: Byte, b: Byte): Byte =
    (a.toInt() xor b.toInt()).toByte()

@SinceKotlin("1.1")
@InlineOnly
private inline fun invShort(a: Short): Short =
    a.toInt().inv().toShort()

/**
 * For example, 0 widens to Int 0, inverts to -1, and truncates to Byte -1.
 */
@SinceKotlin("1.1")
@InlineOnly
private inline fun invByte(a: Byte): Byte =
    a.toInt().inv().toByte()
