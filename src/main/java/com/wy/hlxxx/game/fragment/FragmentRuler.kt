/*
 * Shows the invite-rules string resource as the page text and leaves the list empty.
 */
package com.wy.hlxxx.game.fragment

import com.wy.hlxxx.R

/** The invite rules. */
class FragmentRuler : PageFragment<Any>() {
    companion object {
        fun newInstance() = FragmentRuler()
    }

    override val title = "邀请规则"

    override fun load() = show(getString(R.string.screens_invite_rules))
}
