/*
 * Holds the dashboard's title text as read-only LiveData, backed by a private MutableLiveData
 * preset at creation.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class DashboardViewModel : BaseViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "常用功能"
    }
    val text: LiveData<String> = _text
}
