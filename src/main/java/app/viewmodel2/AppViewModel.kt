package app.viewmodel2

import androidx.lifecycle.p0_2

/**
 * Declares nothing of its own beyond what p0_2 provides.
 */
class AppViewModel : p0_2()
