/*
 * Uploads one file to Alibaba Cloud OSS in two steps. First, requestUploadSign asks
 * User/getFileSign for a signing config and stores it in the shared config map on success. Then
 * uploadFile builds a client from that config's STS credentials and puts the file under the bucket
 * and object key the config names. The config stays until clearConfig drops it, so each upload
 * without a fresh sign reuses the stored object key. Every outcome reaches the caller through
 * ApiResponse callbacks that carry errno strings.
 */
package com.zalsatro.geo.service.file

import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.utils.LogUtils

class FileUploadService {

    companion object {
        /**
         * All callers share this instance, so they all see the same config.
         */
        var instance = FileUploadService()
    }

    var config : HashMap<String, Any>? = null

    fun requestUploadSign(userId : Int?, fileExt : String, respCallback : ApiResponse) {
        var params = HashMap<String, String>()
        if (userId != null) {
            params["userid"] = "" + userId
        }
        params["contentsign"] = "contoso"
        params["filetype"] = fileExt
        ApiService.instance().sendRequest("User/getFileSign", params, object : ApiResponse() {
            override fun onResponse(resp : Response) {
                if (resp.errno == "0") {
                    // On failure the earlier config is kept as it was; the callback fires in both
                    // cases.
                    config = resp.result
                }
                respCallback.onResponse(resp)
            }
        })

    }

    fun getEndpoint() : String {
        var endpoint = "http://oss-cn-hangzhou.aliyuncs.com"
        // Config must already be set here; if it has no endpoint key, the default Hangzhou host is
        // used.
        if (config!!.containsKey("endpoint")) {
            endpoint = config!!["endpoint"] as String
        }
        return endpoint
    }

    fun createClient() : OSSClient? {

        if (config == null || !config!!.containsKey("Credentials")){
            return null
        }

        // Credentials is expected to be a nested map with AccessKeyId, AccessKeySecret and
        // SecurityToken strings; a missing entry throws at its cast.
        val token = config!!["Credentials"] as Map<String, Any?>
        var credentialProvider = OSSStsTokenCredentialProvider(
            token["AccessKeyId"] as String,
            token["AccessKeySecret"] as String,
            token["SecurityToken"] as String
        )

        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数

        OSSLog.enableLog()
        return OSSClient(AppHolder.requireApp(), getEndpoint(), credentialProvider)
        
    }

    fun clearConfig() {
        config = null
    }

    fun uploadFile(uri : Uri?, onResp : ApiResponse) : OSSAsyncTask<*>? {
        // The client is null when no sign has been fetched, so a -1 error is reported before the
        // null-uri check can give -3.
        val oss = createClient()
        if (oss == null) {
            onResp.onResponse(Response().apply { errno = "-1"; error = "oss客户端创建失败" })
            return null
        }
        if (uri == null) {
            onResp.onResponse(Response().apply { errno = "-3"; error = "上传的文件路径不存在" })
            return null
        }

        val bucket = config!!["bucket"] as String
        val objectKey = config!!["objectkey"] as String
        val domain = config!!["domain"] as String


        val put = PutObjectRequest(bucket, objectKey, uri)

        // 设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            LogUtils.debug(
                "PutObject",
                "currentSize: $currentSize totalSize: $totalSize"
            )
        }
        try {
            // putObject is the synchronous SDK call, so this blocks the calling thread until the
            // upload ends or throws.
            val putResult = oss.putObject(put)
            LogUtils.info("PutObject", "status code" + putResult.statusCode)

            val response = Response().apply { errno = "0"; error = "成功上传文件" }
            var result = hashMapOf<String, Any>()
            // A domain d and key k give the URL d/k.
            result["url"] = domain + "/" + objectKey
            response.result = result
            onResp.onResponse(response)

        } catch (e: Exception) {
            onResp.onResponse(Response().apply { errno = "-4"; error = "上传出现异常，请稍后重试" })
        }
        return null
    }
}
