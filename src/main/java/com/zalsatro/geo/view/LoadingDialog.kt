/*
 * Builds a modal loading dialog from its view binding, setting the message and the progress
 * drawable once at construction.
 */
package com.zalsatro.geo.view

import android.app.Dialog
import android.content.Context
import app.binding.DialogLoadingBinding

/** A modal spinner with a message, over the given image as its progress drawable. */
class LoadingDialog(context: Context, msg: String, imageRes: Int) : Dialog(context) {
    init {
        val binding = DialogLoadingBinding.inflate(layoutInflater)
        binding.tvLoading.text = msg
        binding.ivLoadingProgress.indeterminateDrawable = context.getDrawable(imageRes)
        setContentView(binding.root)
        // Back presses and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false)
    }
}
