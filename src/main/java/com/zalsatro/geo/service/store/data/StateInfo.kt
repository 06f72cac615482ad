/*
 * Plain mutable holder of user and session fields with no behaviour. In a fresh instance, most
 * fields are null and the Boolean flags are false.
 */
package com.zalsatro.geo.service.store.data

class StateInfo {
    /**
     * Because userid is a non-nullable Int, it starts at -1 rather than null.
     */
    var userid: Int = -1
    var phone: String? = null
    var photo: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var chatuid: String? = null
    var chatpass: String? = null
    var chattype: Int? = null
    var access_token: String? = null
    var expire_in: String? = null
    var isPrivacyViewShowed: Boolean = false
    var pravicyversion: String? = null
    var isBackgroundPrivacyShowed: Boolean = false
    var isDefaultMessageAdded: Boolean = false
    var autoEnterMainPage: String? = null
    /**
     * Unlike the other nullable strings, shortcode starts as "CN" instead of null.
     */
    var shortcode: String? = "CN"
    var lastLocUpdateTime: String? = null
}
