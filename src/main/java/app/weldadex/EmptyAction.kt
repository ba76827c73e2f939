/*
 * Confirm action that does nothing, for alerts that only need dismissing.
 */
package app.weldadex

import app.callback.Action

object EmptyAction : Action {
    override fun perform() {

    }
}
