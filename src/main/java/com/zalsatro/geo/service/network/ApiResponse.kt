/*
 * Callback for ApiService.sendRequest; it runs on the HTTP thread.
 */
package com.zalsatro.geo.service.network

abstract class ApiResponse {
    abstract fun onResponse(resp: Response)
}
