// Stand-in for the game's server: the endpoints the app calls, answered from the request and the stored user.
package server

import org.json.JSONObject
import server.GameServer.Fail

object GameRoutes {
    /** Cash-out products (cash in fen) and the active days or popularity each needs. */
    private val products = listOf(mapOf("id" to 1, "cash" to 30, "target" to 1), mapOf("id" to 2, "cash" to 100, "target" to 3), mapOf("id" to 3, "cash" to 500, "target" to 7))
    private const val LATEST_VERSION = "1.0.1"

    private fun product(id: Int): Map<String, Int> = products.firstOrNull { it["id"] == id } ?: throw Fail(404, "商品不存在")

    private fun items(user: GameServer.User, kind: String) =
        products.map { it + ("status" to if ("$kind:${it["id"]}" in user.claimed) 2 else if (user.activeDays >= it["target"]!!) 1 else 0) }

    private fun claimOnce(user: GameServer.User, key: String) {
        if (!user.claimed.add(key)) throw Fail(1, "已领取")
    }

    private fun record(user: GameServer.User, productId: Int, cash: Int) =
        user.withdrawals.add(mapOf("productId" to productId, "cash" to cash, "time" to System.currentTimeMillis(), "status" to 1))

    private fun page(list: List<Any>, index: Int, size: Int) = list.drop((index - 1).coerceAtLeast(0) * size).take(size)

    private fun disciples(server: GameServer, user: GameServer.User) = server.users.values.filter { it.masterId == user.userId }
        .sortedBy { it.userId }.map { mapOf("userId" to it.userId, "nickName" to it.nickName, "photoUrl" to it.photoUrl, "tribute" to it.gold / 10.0) }

    /** Tributes of the user's friends and of their friends (yuan), and what is left of both to withdraw (fen). */
    private fun tributes(server: GameServer, user: GameServer.User): Triple<Double, Double, Int> {
        val friends = disciples(server, user)
        val direct = friends.sumOf { it["tribute"] as Double }
        val further = server.users.values.filter { u -> friends.any { it["userId"] == u.masterId } }.sumOf { it.gold / 10.0 }
        val withdrawn = user.withdrawals.filter { it["productId"] == 0 }.sumOf { it["cash"] as Int }
        return Triple(direct, further, Math.round((direct + further) * 100).toInt() - withdrawn)
    }

    /** A small picture of one solid colour, a different hue for each index. */
    private fun picture(index: Int): ByteArray {
        val image = java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 90, 160, IntArray(90 * 160) { java.awt.Color.HSBtoRGB(index / 6f, 0.5f, 0.9f) }, 0, 90)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** An 18-digit resident id: its check digit (ISO 7064 mod 11-2) and whether its holder is 18 or older. */
    private fun idCardAdult(number: String): Boolean? {
        if (!Regex("\\d{17}[\\dXx]").matches(number)) return null
        val sum = (0 until 17).sumOf { (number[it] - '0') * ((1 shl (17 - it)) % 11) }
        if ("10X98765432"[sum % 11] != number[17].uppercaseChar()) return null
        val birth = java.time.LocalDate.parse(number.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        return !birth.plusYears(18).isAfter(java.time.LocalDate.now())
    }

    fun install(server: GameServer) = with(server) {
        // user service
        route("user/user/register") { newUser().let { mapOf("userId" to it.userId, "accessKey" to it.accessKey) } }
        route("user/user/bindOrLoginByWechat") { call ->
            call.checkBlackBox()
            val code = call.param("authCode") ?: throw Fail(400, "缺少授权码")
            val user = users.values.firstOrNull { it.nickName == "wx_$code" } ?: newUser().apply { nickName = "wx_$code" }
            mapOf("userId" to user.userId, "accessKey" to user.accessKey)
        }
        route("user/user/info") { call ->
            call.user.run { mapOf("userId" to userId, "nickName" to nickName, "photoUrl" to photoUrl, "createTime" to userId.toLong(), "isRestricted" to (grayReason != null)) }
        }
        route("wy-hlxxx/user/gps/upload", raw = true) { call ->
            call.user.location = listOf("latitude", "longitude", "province", "city", "cityCode", "district", "adcode").mapNotNull { key -> call.param(key)?.let { key to it } }.toMap()
            mapOf("code" to 0, "message" to "success", "result" to true)
        }
        route("wy-hlxxx/user/add/gray", raw = true) { call -> if (call.user.grayReason != null) 1 else 0 }
        route("wy-hlxxx/user/days/gray", raw = true) { call -> call.user.grayReason = call.param("grayReason"); 1 }
        route("wy-hlxxx/version/check") { call ->
            val current = call.data.optString("appVersion")
            mapOf("force" to if (current == LATEST_VERSION) -1 else 0, "version" to LATEST_VERSION)
        }
        route("wy-hlxxx/user/message") { call -> call.user.run { mapOf("userData" to mapOf("userId" to userId, "nickName" to nickName, "photoUrl" to photoUrl)) } }
        route("wy-hlxxx/invite/shareUrl") { call -> mapOf("url" to "${baseUrl}share.html?inviter=${call.user.userId}", "content" to "邀请码 ${call.user.userId}") }

        // config
        route("wy-hlxxx/app/common") {
            mapOf("androidAdConf" to mapOf("rewardVideo" to "10006", "staticImage" to "10007"), "staticSkipTimes" to 2, "insertSkipTimes" to 3,
                "showInsertAd" to true, "videoTimeout" to 15000, "onlineService" to mapOf("enable" to true, "duration" to 30, "times" to 3, "url" to "${baseUrl}service.html", "keywordsUrl" to "${baseUrl}service.html?keywords=1"))
        }
        route("service.html", raw = true) { call ->
            val text = if (call.query("keywords") != null) "常见问题：提现、邀请、人气值" else "客服在线，请留言"
            GameServer.Served("text/html; charset=utf-8", "<html><head><title>在线客服</title></head><body><h1>在线客服</h1><p>$text</p></body></html>".toByteArray())
        }
        route("wy-hlxxx/user/switch/info") { call -> mapOf("showRewardVideo" to true, "showInsertAd" to (call.user.videos > 0)) }
        route("wy-hlxxx/top/speed/contribute/cash") { call ->
            val cash = tributes(server, call.user).third
            if (cash > 0) record(call.user, 0, cash)
            mapOf("cash" to cash, "message" to "已获得 $cash 分")
        }

        // ads, logs, tasks
        route("wy-hlxxx/look/ad/video") { call ->
            if (call.header("sign").isNullOrEmpty()) throw Fail(4002, "签名错误")
            val user = call.user
            val reward = 100 - 10 * user.videos.coerceAtMost(9)
            user.videos++
            user.gold += reward
            mapOf("reward" to reward)
        }
        route("bp/sls/forward/exception") { call -> synchronized(logs) { logs.add(JSONObject(call.body).put("topic", call.param("topic")).put("event", call.param("event"))) }; null }
        route("wy-hlxxx/inner/channel/click", raw = true) { call -> synchronized(logs) { logs.add(call.params) }; mapOf("code" to 0) }
        route("wy-hlxxx/task/common/adVideo", raw = true) { call ->
            call.user.videos++
            mapOf("code" to 0, "message" to "success", "result" to "${call.param("type")}:${call.param("taskId")}")
        }
        route("wy-hlxxx/task/business/finish", raw = true) { call ->
            claimOnce(call.user, "task:${call.param("taskId")}")
            mapOf("code" to 0, "message" to "success", "result" to "${call.param("type")}:${call.param("taskId")}")
        }

        // popularity and team
        route("wy-hlxxx/popular/value/cash") { call ->
            val user = call.user
            val product = product(call.int("productId"))
            if (user.popular < product["target"]!! * 10) throw Fail(1, "人气值不足")
            user.popular -= product["target"]!! * 10
            user.cash += product["cash"]!!
            mapOf("cash" to product["cash"], "message" to "兑换成功")
        }
        route("wy-hlxxx/user/popular/get") { call ->
            mapOf("currentValue" to call.user.popular, "shareUrl" to "${baseUrl}share.html?inviter=${call.user.userId}",
                "cashOrderList" to products.map { mapOf("id" to it["id"], "cash_money" to it["cash"], "condition" to it["target"]!! * 10) })
        }
        route("wy-hlxxx/friend/bound", raw = true) { call ->
            val user = call.user
            call.checkSign()
            val masterId = call.param("masterId")
            val master = users.values.firstOrNull { it.userId == masterId && it !== user } ?: throw Fail(1, "邀请码无效")
            if (user.masterId != null) throw Fail(1, "已绑定师傅")
            user.masterId = master.userId
            master.popular += 10
            mapOf("code" to 0, "message" to "success", "result" to master.nickName)
        }
        route("wy-hlxxx/friend/myPrenticeList") { call ->
            val list = disciples(server, call.user)
            mapOf("total" to list.size, "list" to page(list, call.int("pageIndex"), call.int("pageSize")))
        }
        route("wy-hlxxx/friend/myDiscipleList") { call -> page(disciples(server, call.user), call.int("pageIndex"), call.int("pageSize")) }
        route("wy-hlxxx/cooperation/record") { call ->
            page(disciples(server, call.user).map { mapOf("nickName" to it["nickName"], "amount" to it["tribute"], "time" to 0) }, call.int("index"), call.int("pageSize"))
        }
        route("wy-hlxxx/cooperation/receiveOnceReward") { call -> claimOnce(call.user, "once"); call.user.gold += 50; mapOf("reward" to 50) }
        route("wy-hlxxx/cooperation/data") { call ->
            val user = call.user
            val (direct, further, left) = tributes(server, user)
            val master = users.values.firstOrNull { it.userId == user.masterId }
            // the app shows apprenTribute as the friends' share (好友贡献) and discipleTribute as their friends' (扩散贡献)
            mapOf("friendCount" to disciples(server, user).size, "amount" to left / 100.0, "discipleTribute" to further,
                "apprenTribute" to direct, "masterNick" to master?.nickName, "masterImage" to master?.photoUrl, "isInvited" to (master != null))
        }

        // active days and sign-in
        route("wy-hlxxx/active/weal/page") { call -> mapOf("activeDays" to call.user.activeDays, "productList" to items(call.user, "active")) }
        route("wy-hlxxx/last/cash/detail") { call ->
            val yesterday = java.time.LocalDate.now().minusDays(1)
            val cash = call.user.withdrawals.filter { java.time.Instant.ofEpochMilli(it["time"] as Long).atZone(java.time.ZoneId.systemDefault()).toLocalDate() == yesterday }
            mapOf("cash" to cash.sumOf { it["cash"] as Int }, "activeDays" to call.user.activeDays)
        }
        route("wy-hlxxx/add/active/schel") { call -> call.user.activeDays++; null }
        route("wy-hlxxx/active/weal/cash") { call ->
            val product = product(call.int("id"))
            if (call.user.activeDays < product["target"]!!) throw Fail(1, "活跃天数不足")
            claimOnce(call.user, "active:${product["id"]}")
            call.user.cash += product["cash"]!!
            null
        }
        route("wy-hlxxx/active/page") { call ->
            mapOf("activeDays" to call.user.activeDays, "productList" to items(call.user, "sign"), "target" to products.last()["target"],
                "todayCount" to call.user.videos, "friendsCount" to disciples(server, call.user).size)
        }
        route("wy-hlxxx/active/cash") { call ->
            call.checkSign()
            val product = product(call.int("productId"))
            if (call.user.activeDays < product["target"]!!) throw Fail(1, "签到天数不足")
            claimOnce(call.user, "sign:${product["id"]}")
            record(call.user, product["id"]!!, product["cash"]!!)
            null
        }

        // bubbles, images, rank
        route("wy-hlxxx/reward/paopao") { call ->
            val paoId = call.int("paoId")
            claimOnce(call.user, "pao:$paoId")
            val reward = 10 * (paoId % 5 + 1)
            call.user.gold += reward
            mapOf("paoId" to paoId, "reward" to reward)
        }
        for (kind in listOf("image", "video")) {
            route("wy-hlxxx/girls/$kind/list") { call ->
                mapOf("total" to 6, "${kind}s" to (0 until 6).map {
                    mapOf("preview" to "${baseUrl}girls/$kind/$it.jpg", if (kind == "image") "picture" to "${baseUrl}girls/$kind/$it.jpg" else "videoUrl" to "${baseUrl}girls/$kind/$it.mp4",
                        "index" to it, "locked" to (it > call.user.unlocked))
                })
            }
            for (index in 0 until 6) route("girls/$kind/$index.jpg", raw = true) { GameServer.Served("image/jpeg", picture(index)) }
        }
        for (path in listOf("wy-hlxxx/video/unlock/image", "wy-hlxxx/unlock/video")) {
            route(path) { call ->
                if (call.user.unlocked >= 5) throw Fail(1, "今日已全部解锁")
                call.user.unlocked++
                mapOf("unlocked" to true, "leftCount" to 5 - call.user.unlocked)
            }
        }
        route("wy-hlxxx/receive/virtual/reward") { call ->
            claimOnce(call.user, "rank:${call.int("lad")}:${call.int("subLad")}")
            val credit = 10 * call.int("lad") + call.int("subLad")
            call.user.credit += credit
            credit
        }
        route("wy-hlxxx/receive/total/reward") { call ->
            if (call.user.credit < 100) throw Fail(1, "积分不足")
            claimOnce(call.user, "rank:total")
            call.user.cash += 150
            null
        }
        route("wy-hlxxx/virtual/cash/detail") { call -> call.user.withdrawals.map { mapOf("cash" to it["cash"], "time" to it["time"]) } }
        route("wy-hlxxx/virtual/cash/page") { call ->
            val user = call.user
            // stage state 0 done, 1 current, 2 locked; task subState 1 claimed, type 4 videos watched, 5 friends invited; rewardState 1 once the total is withdrawn
            val current = (1..3).firstOrNull { lad -> (1..2).any { "rank:$lad:$it" !in user.claimed } } ?: 4
            mapOf("targetCredit" to 100, "curCredit" to user.credit, "rewardState" to if ("rank:total" in user.claimed) 1 else 0,
                "taskList" to (1..3).map { lad ->
                    mapOf("id" to lad, "state" to lad.compareTo(current).coerceIn(-1, 1) + 1, "totalCredit" to 30, "taskList" to (1..2).map { sub ->
                        mapOf("subId" to sub, "subState" to if ("rank:$lad:$sub" in user.claimed) 1 else 0, "credit" to 10 * lad + sub, "type" to if (sub == 1) 4 else 5, "target" to lad,
                            "count" to if (sub == 1) user.videos else disciples(server, user).size)
                    })
                })
        }

        // real name
        route("wy-hlxxx/real/name") { call -> mapOf("isShow" to !call.user.verified, "adultSymbol" to call.user.adult) }
        route("bp-extra-service/cert/match", raw = true) { call ->
            val body = JSONObject(call.body)
            val user = users.values.firstOrNull { it.userId == body.optString("userId") } ?: throw GameServer.HttpFail(401)
            val adult = idCardAdult(body.optString("cardNumber"))
            if (adult == null || body.optString("userName").length < 2) {
                mapOf("success" to false, "message" to "身份信息不匹配")
            } else {
                user.verified = true
                user.adult = adult
                mapOf("success" to true, "message" to if (adult) "认证成功" else "认证成功（未成年）")
            }
        }

        // cash out
        route("wy-hlxxx/cooperation/cash/record") { call -> call.user.withdrawals }
        route("wy-hlxxx/cooperation/cash/page") { call -> mapOf("amount" to call.user.cash, "productList" to items(call.user, "cash")) }
        route("wy-hlxxx/cooperation/cash") { call ->
            call.checkSign()
            call.checkBlackBox()
            val product = product(call.int("productId"))
            if (call.user.cash < product["cash"]!!) throw Fail(1, "余额不足")
            call.user.cash -= product["cash"]!!
            record(call.user, product["id"]!!, product["cash"]!!)
            null
        }
    }
}
