/*
 * Ad actions to implement: sized static ads, insert ads and banners.
 */
package org.cocos2dx.javascript.imp

interface AdImp {
    fun showStaticAd(width: Int, height: Int, page: String?)

    fun closeStaticAd()

    fun showInsertAd(showNow: Boolean, type: Int)

    fun showBannerAd()
}
