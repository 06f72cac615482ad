/*
 * A view model with no members beyond those BaseViewModel gives.
 */
package viewmodel

import app.viewmodel.BaseViewModel

class MyViewModel : BaseViewModel()
