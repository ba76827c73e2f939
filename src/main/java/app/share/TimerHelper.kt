package app.share

import android.os.CountDownTimer

/**
 *说明 计时器工具类
 */
object TimerHelper {
  /**
   * 停止、释放计时器
   */
  fun cancelTimer(timer: CountDownTimer?) {
    // A null timer is ignored; otherwise its countdown stops.
    timer?.cancel()
  }
}
