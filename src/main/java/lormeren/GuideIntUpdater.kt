/*
 * Reads the ValueHolder's result on run and passes it to the fragment as an Int, and both id
 * branches behave the same.
 */
package lormeren

import z.ValueHolder

/** Passes the integer result of [future] on to the fragment. */
class GuideIntUpdater(val fragment: ServiceGuideHowWorkFragment, val future: ValueHolder<*>, val id: Int) : Runnable {

    override fun run() {
        val fragment = this.fragment
        val future = this.future
        when (id) {
            0 -> {
                val result = future.get()
                // A result that is not a Number throws ClassCastException, and a fractional one is
                // truncated, so 2.9 becomes 2.
                fragment.onValueReady((result as Number).toInt())
            }
            else -> {
                val result = future.get()
                fragment.onValueReady((result as Number).toInt())
            }
        }
    }
}
