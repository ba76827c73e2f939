/*
 * Relays WeChat SDK callbacks to listeners kept in a static list. Each incoming or reused intent
 * is passed to handleIntent with this activity as the handler, and onReq and onResp fan out to
 * every listener.
 */
package com.wy.hlxxx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wxauth.AuthSession

/**
 * WeChat starts this activity with its answer; the answer goes to every registered handler, then
 * the activity finishes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * Static, so listeners outlive this activity, which finishes after each intent; a listener
         * stays until remove is called.
         */
        private val handlers = mutableListOf<IWXAPIEventHandler>()

        @JvmStatic
        fun add(handler: IWXAPIEventHandler) {
            // Adding the same handler twice is ignored, so it gets each callback once.
            if (handler !in handlers) handlers.add(handler)
        }

        @JvmStatic
        fun remove(handler: IWXAPIEventHandler) {
            handlers.remove(handler)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        WXAPIFactory.createWXAPI(this, AuthSession.APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // Iterating a copy lets a handler remove itself during its callback without a
        // ConcurrentModificationException.
        handlers.toList().forEach { it.onReq(req) }
    }

    override fun onResp(resp: BaseResp?) {
        handlers.toList().forEach { it.onResp(resp) }
    }
}
