/*
 * Annotation that selects a CacheType, HASH_MAP unless stated otherwise.
 */
package app.cache

annotation class CacheConfig(val cache: CacheType = CacheType.HASH_MAP)
