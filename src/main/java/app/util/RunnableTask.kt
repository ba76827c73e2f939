package app.util

/**
 * A task for UiThreadRunner.post: run() does execute().
 */
abstract class RunnableTask : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
