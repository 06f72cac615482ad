/*
 * The login screen's view model adds nothing to BaseViewModel.
 */
package viewmodel

import app.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel()
