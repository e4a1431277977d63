/*
 * Defines a closed set of fixed time steps, each a singleton carrying a string key, a display
 * label, a string resource id for formatting, a count and its length in milliseconds. Callers can
 * store or pass around the key and turn it back into the singleton through fromKey. The seconds
 * steps pair their amount with a seconds format resource and the minute steps with a minute one,
 * so amount is counted in the unit that formatRes names, not always in seconds.
 */
package app.granularity

import app.R.string as StringIds
import app.inject.StringRes

/**
 * Being sealed, every subtype is declared in this file, so a when over TimeGranularity can be
 * exhaustive without an else branch.
 */
sealed class TimeGranularity {
    abstract val key: String
    abstract val label: String
    /**
     * All seconds entries share one format resource and all minute entries share another; Loop
     * alone uses a different resource source.
     */
    abstract val formatRes: Int
    /**
     * Counted in the unit of formatRes: Minute2 has amount 2 while its durationMillis is 120000.
     */
    abstract val amount: Int
    /**
     * Each value is built with a 1000L factor, so the multiplication is done in Long rather than
     * Int.
     */
    abstract val durationMillis: Long

    /**
     * 秒级粒度。
     */
    data object Second5 : TimeGranularity() {
        /**
         * For every numbered step key and label hold the same text; only Loop differs, with "loop"
         * against "Loop".
         */
        override val key = "5s"
        override val label = "5s"
        override val formatRes = StringRes.all_second_format
        override val amount = 5
        override val durationMillis: Long = 5 * 1000L
    }

    data object Second10 : TimeGranularity() {
        override val key = "10s"
        override val label = "10s"
        override val formatRes = StringRes.all_second_format
        override val amount = 10
        override val durationMillis: Long = 10 * 1000L
    }

    data object Second15 : TimeGranularity() {
        override val key = "15s"
        override val label = "15s"
        override val formatRes = StringRes.all_second_format
        override val amount = 15
        override val durationMillis: Long = 15 * 1000L
    }

    data object Second20 : TimeGranularity() {
        override val key = "20s"
        override val label = "20s"
        override val formatRes = StringRes.all_second_format
        override val amount = 20
        override val durationMillis: Long = 20 * 1000L
    }

    data object Second25 : TimeGranularity() {
        override val key = "25s"
        override val label = "25s"
        override val formatRes = StringRes.all_second_format
        override val amount = 25
        override val durationMillis: Long = 25 * 1000L
    }

    data object Second30 : TimeGranularity() {
        override val key = "30s"
        override val label = "30s"
        override val formatRes = StringRes.all_second_format
        override val amount = 30
        override val durationMillis: Long = 30 * 1000L
    }

    data object Second45 : TimeGranularity() {
        override val key = "45s"
        override val label = "45s"
        override val formatRes = StringRes.all_second_format
        override val amount = 45
        override val durationMillis: Long = 45 * 1000L
    }

    /**
     * 分钟级粒度。
     */
    data object Minute1 : TimeGranularity() {
        override val key = "1m"
        override val label = "1m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 1
        /**
         * 60 * 1000L gives 60000 ms.
         */
        override val durationMillis: Long = 60 * 1000L
    }

    data object Minute2 : TimeGranularity() {
        override val key = "2m"
        override val label = "2m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 2
        override val durationMillis: Long = 2 * 60 * 1000L
    }

    data object Minute3 : TimeGranularity() {
        override val key = "3m"
        override val label = "3m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 3
        override val durationMillis: Long = 3 * 60 * 1000L
    }

    data object Minute4 : TimeGranularity() {
        override val key = "4m"
        override val label = "4m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 4
        override val durationMillis: Long = 4 * 60 * 1000L
    }

    data object Minute5 : TimeGranularity() {
        override val key = "5m"
        override val label = "5m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 5
        override val durationMillis: Long = 5 * 60 * 1000L
    }

    data object Minute10 : TimeGranularity() {
        override val key = "10m"
        override val label = "10m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 10
        override val durationMillis: Long = 10 * 60 * 1000L
    }

    data object Minute15 : TimeGranularity() {
        override val key = "15m"
        override val label = "15m"
        override val formatRes = StringRes.all_minute_format
        override val amount = 15
        /**
         * The longest numbered step: 15 * 60 * 1000L = 900000 ms.
         */
        override val durationMillis: Long = 15 * 60 * 1000L
    }

    /**
     * 循环粒度，amount 为 -1，时长为一天。
     */
    data object Loop : TimeGranularity() {
        override val key = "loop"
        override val label = "Loop"
        override val formatRes = StringIds.all_loop
        /**
         * The other entries all have a positive amount, so -1 sets Loop apart from them.
         */
        override val amount = -1
        /**
         * 86400000 is 24 * 60 * 60 * 1000, one day in milliseconds.
         */
        override val durationMillis: Long = 86400000L
    }

    companion object {
        /** 未知的 key 返回 Second5。 */
        fun fromKey(key: String): TimeGranularity = when (key) {
            // Matching compares against each object's key, not its label, and is case-sensitive,
            // so "Loop" falls through to the else branch while "loop" maps to Loop.
            Second5.key -> Second5
            Second10.key -> Second10
            Second15.key -> Second15
            Second20.key -> Second20
            Second25.key -> Second25
            Second30.key -> Second30
            Second45.key -> Second45
            Minute1.key -> Minute1
            Minute2.key -> Minute2
            Minute3.key -> Minute3
            Minute4.key -> Minute4
            Minute5.key -> Minute5
            Minute10.key -> Minute10
            Minute15.key -> Minute15
            Loop.key -> Loop
            else -> Second5
        }
    }
}
