// Stand-in for the ad SDK's server (positions, ad config, eCPM reports): routes of the GameServer stand-in.
package server

import server.GameServer.Fail

object AdRoutes {
    fun install(server: GameServer) = with(server) {
        route("user/ad/getPos") { call ->
            val pos = call.int("pos")
            mapOf("pos" to pos, "ads" to (adPositions[pos] ?: throw Fail(404, "广告位不存在")))
        }
        // limits the app reads: click-rate warning and limit (percent), eCPM that marks the day, extra-ad chance
        route("user/ad/config") { mapOf("backAdEcpm" to 50, "adCashPro1" to 30, "adCashPro2" to 50, "videoEndShow" to 0) }
        route("wy-ttccy/user/income/update") { call ->
            ecpmReports.add(call.params)
            true
        }
        route("wy-hlxxx/user/ecpm/update") { call ->
            val platform = call.param("platform") ?: throw Fail(400, "缺少参数 platform")
            maxEcpm.merge(platform, call.int("ecpm"), ::maxOf)
        }
    }
}
