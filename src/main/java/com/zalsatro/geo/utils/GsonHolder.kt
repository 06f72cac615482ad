package com.zalsatro.geo.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * return Gson
 */
val gson: Gson = GsonBuilder().create()
