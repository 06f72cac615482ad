/*
 * Lists cache choices, and defaultType gives HASH_MAP, matching CacheConfig's default.
 */
package app.cache

enum class CacheType {

    SPARSE_ARRAY,  // SparseArray
    HASH_MAP,      // HashMap
    NO_CACHE;      // 不缓存

    companion object {

        val defaultType: CacheType = HASH_MAP
    }
}
