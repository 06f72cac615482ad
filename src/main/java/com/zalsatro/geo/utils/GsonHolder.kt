/*
 * Holds one Gson instance with default builder settings, shared app-wide.
 */
package com.zalsatro.geo.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * return Gson
 */
object GsonHolder {
    val gson: Gson = GsonBuilder().create()
}
