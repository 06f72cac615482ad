/*
 * Empty open ViewModel base that gives app view models a common supertype.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
