/*
 * A new platform CountDownTimer is built for each start or resume, counting from millisLeft, and
 * every tick updates millisLeft. isRunning and isPaused are never true at the same time.
 */
package app.timer

import android.os.CountDownTimer

/**
 * A countdown of [totalMillis] that ticks every [intervalMillis] on the main looper and can be paused and
 * resumed: the time left is kept across a pause.
 */
abstract class BaseCountDownTimer(private val totalMillis: Long, private val intervalMillis: Long) {
    private var timer: CountDownTimer? = null
    private var millisLeft = totalMillis

    var isRunning = false
        private set
    var isPaused = false
        private set

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start() {
        // Cancelling first means a second start restarts from totalMillis instead of leaving two
        // timers running.
        cancel()
        millisLeft = totalMillis
        run()
    }

    fun pause() {
        if (!isRunning) return
        timer?.cancel()
        isRunning = false
        isPaused = true
    }

    fun resume() {
        if (!isPaused) return
        isPaused = false
        run()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        isRunning = false
        isPaused = false
    }

    fun stop() = cancel()

    private fun run() {
        isRunning = true
        // Example: total 10000 and interval 1000, paused just after a tick that reported 6000
        // left; resume counts down from 6000.
        timer = object : CountDownTimer(millisLeft, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                this@BaseCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                millisLeft = 0
                isRunning = false
                this@BaseCountDownTimer.onFinish()
            }
        }.start()
    }
}
