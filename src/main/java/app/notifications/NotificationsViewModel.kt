/*
 * View model for the notifications screen, with no behaviour beyond BaseViewModel.
 */
package app.notifications

import app.viewmodel.BaseViewModel

class NotificationsViewModel : BaseViewModel()
