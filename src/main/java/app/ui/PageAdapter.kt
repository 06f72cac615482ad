/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page object is the view itself, added
 * to the container on instantiate and removed on destroy. A null list gives zero pages.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter

class PageAdapter(
    private val pages: List<View>?,
    private val activity: AppCompatActivity
) : PagerAdapter() {

    override fun getCount(): Int {
        return pages?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(pages!![position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages!![position], 0)
        return pages[position]
    }
}
