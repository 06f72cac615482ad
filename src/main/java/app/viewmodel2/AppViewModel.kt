package app.viewmodel2

import androidx.lifecycle.ViewModel

/**
 * Declares nothing of its own beyond what ViewModel provides.
 */
class AppViewModel : ViewModel()
