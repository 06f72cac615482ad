/*
 * Answers device-brand questions by comparing the lowercased Build.BRAND with fixed names. The two
 * policy checks share one brand test, so changing that test changes both.
 */
package platform

import android.os.Build

/**
 * Brand checks by the lowercased Build.BRAND. Huawei and Honor devices get the app's extra
 * consent steps.
 */
object BrandUtils {
    /**
     * Lowercasing lets a brand reported in capitals still match.
     */
    private fun brand() = Build.BRAND.lowercase()

    fun isHuawei(): Boolean = brand() == "huawei"

    fun isHuaweiOrHonor(): Boolean = brand() == "huawei" || brand() == "honor"

    /** Brands where adding a friend must be confirmed in a dialog first. */
    fun isSpecialBrand(): Boolean = isHuaweiOrHonor()

    /** Brands where accepting a friend request asks for consent to share the location. */
    fun isConsentRequired(): Boolean = isHuaweiOrHonor()
}
