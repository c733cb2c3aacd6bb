/*
 * Dialog callback that ignores the chosen value and toggles the activity's connection.
 */
package com.cytario.space.fast.ui

class ConnectRetryAction(val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(choice: Int) {
        activity.toggleConnection()
    }
}
