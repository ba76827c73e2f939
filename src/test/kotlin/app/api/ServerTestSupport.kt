package app.api

import android.os.Looper
import app.api2.UserApi2
import app.error.ApiError
import app.net.BaseObserver
import app.network.EnvConfig
import com.wy.hlxxx.application.User
import io.reactivex.Observable
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** One stand-in server per test JVM; the app's base URL points at it before ApiClient is built. */
object ServerTestSupport {
    val server: GameServer by lazy { GameServer().start().also { EnvConfig.baseUrl = it.baseUrl } }

    /** Subscribes a BaseObserver and runs the main looper until it hears back. */
    fun <T> await(source: Observable<T>): Result<T> {
        var result: Result<T>? = null
        source.subscribe(object : BaseObserver<T>() {
            override fun onSuccess(data: T) {
                result = Result.success(data)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                result = Result.failure(error!!)
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: error("no answer")
    }

    fun <T> ok(source: Observable<T>): T = await(source).getOrThrow()

    /** Registers a new user and signs in as it; returns the server's record. */
    fun signIn(): GameServer.User {
        val key = ok(UserApi2.register())
        User(key.userId, key.accessKey).save()
        return server.users.getValue(key.accessKey!!)
    }
}
