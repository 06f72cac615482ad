/*
 * Shows a consent dialog whose yes and no buttons, plus two clickable links in the message, report
 * to a Callback. The one-argument constructor inflates the layout and wires the buttons. The
 * four-argument constructor delegates to it first, so the views exist before it sets the title and
 * builds the spanned message. Clicks do nothing while callback is null, and the dialog never
 * dismisses itself.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalsatro.geo.R
import com.zalsatro.geo.utils.LogUtils

class PrivacyDialog: AlertDialog {
    var titleView: TextView? = null
    var contentView: TextView? = null

    constructor(context: Context?) : super(context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null)
        setView(view)
        // The back key and outside taps cannot close the dialog, so only the callback decides what
        // happens next.
        setCancelable(false)

        titleView = view.findViewById(R.id.dialog_custom_title)
        contentView = view.findViewById(R.id.dialog_custom_content)

        val dialog = this
        view.findViewById<View>(R.id.dialog_custom_yes).setOnClickListener { onYesClicked(dialog, it) }
        view.findViewById<View>(R.id.dialog_custom_no).setOnClickListener { onNoClicked(dialog, it) }
    }

    constructor(
        context: Context?,
        title: String?,
        message: String?,
        callback: Callback
    ) :this(context){
        this.callback = callback
        if (title!=null && this.titleView!=null){
            this.titleView!!.text = title
        }
        val ss = SpannableString(message)

        // The message must be non-null and contain this six-character marker. A marker found at
        // index 10 gets spans covering 10 to 16.
        var indexStart = message!!.indexOf("《隐私政策》")
        val spanRight: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.debug("privacy_dialog", "隐私政策")
                callback?.onPrivacyClicked(this@PrivacyDialog)
            }
        }
        ss.setSpan(
            spanRight,
            indexStart,
            indexStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // As an Int, -0xffff01 equals 0xFF0000FF, which is opaque blue in ARGB.
        ss.setSpan(
            ForegroundColorSpan(-0xffff01),
            indexStart,
            indexStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        indexStart = message.indexOf("《用户协议》")
        val spanLeft: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.debug("privacy_dialog", "用户协议")
                callback?.onUserAgreementClicked(this@PrivacyDialog)
            }
        }
        ss.setSpan(spanLeft, indexStart, indexStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(-0xffff01),
            indexStart,
            indexStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView?.text = ss
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
    }



    /**
     * This initializer runs before either constructor body, so the value assigned in the
     * four-argument constructor is not overwritten.
     */
    var callback:Callback? = null

    interface Callback {
        fun onAgree(dialog: PrivacyDialog)
        fun onDisagree(dialog: PrivacyDialog)
        fun onPrivacyClicked(dialog: PrivacyDialog)
        fun onUserAgreementClicked(dialog: PrivacyDialog)
    }

    private fun onYesClicked(dialog: PrivacyDialog, view: View){
        if (callback != null){
            callback!!.onAgree(dialog)
        }
    }

    private fun onNoClicked(dialog: PrivacyDialog, view: View){
        if (callback != null){
            callback!!.onDisagree(dialog)
        }
    }
}
