/*
 * Computes the great-circle distance in metres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of radius 6378137 m, and rounds the result to
 * four decimal places.
 */
package com.zalsatro.geo.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeoDistance {

    companion object {
        // 地球半径，单位m
        private val earthRadius = 6378137.0

        /**
         * 根据经纬度计算距离
         */
         fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val radLat1: Double = toRadians(lat1)
            val radLat2: Double = toRadians(lat2)
            val a = radLat1 - radLat2
            val b: Double = toRadians(lng1) - toRadians(lng2)
            // The result is the central angle in radians, so (0,0) to (0,1) gives about 0.017453,
            // or about 111319.49 m.
            var s = 2 * asin(
                sqrt(sin(a / 2).pow(2) + cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2))
            )
            s *= earthRadius
            s = Math.round(s * 10000) / 10000.0
            return s
        }

        private fun toRadians(d1: Double): Double {
            return d1 * Math.PI / 180.0
        }

    }

}
