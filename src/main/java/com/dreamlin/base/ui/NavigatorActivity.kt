package com.dreamlin.base.ui

/**
 * A BaseActivity whose screens are fragments opened into its container.
 */
open class NavigatorActivity : BaseActivity()
