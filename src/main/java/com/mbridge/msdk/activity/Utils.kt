/*
 * Top-level helpers, exposed to Java as class a_2 through the JvmName annotation. They cover small
 * arithmetic and string-joining functions, a dimension lookup by generated resource name, and a
 * list read counted from the end. m builds and throws the Kotlin null-parameter
 * NullPointerException with a trimmed stack trace. The remaining functions pass values on to
 * imported helpers or log a warning.
 */
@file:JvmName("a_2")

package com.mbridge.msdk.activity

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.protobuf.t_2
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.tools.o0_2
import com.mbridge.msdk.setting.g_2
import com.mbridge.msdk.setting.h_2
import kotlin.jvm.internal.Intrinsics

/**
 * Example: a(3f, 1f, 0.5f, 2f) gives (3 - 1) * 0.5 + 2 = 3.
 */
fun a(zoom: Float, zoomOut: Float, threshold: Float, sheet: Float) =
    (zoom - zoomOut) * threshold + sheet

fun b(scrollTo: h_2): g_2? = scrollTo.d(c_2.m().b())

/**
 * The dp value is truncated to build the resource name, so 16.7f looks up "_16dp". Any failure,
 * such as a missing resource, is caught and yields 0.
 */
fun c(dp: Float, hideControlsJobFinished: Context): Int {
  var paddingPx = 0
  try {
    paddingPx =
      hideControlsJobFinished.resources.getDimensionPixelSize(
        hideControlsJobFinished.resources
          .getIdentifier(
            "_${dp.toInt()}dp",
            "dimen",
            hideControlsJobFinished.packageName
          )
      )
  } catch (e: Exception) {
  }
  return paddingPx
}

/**
 * offset counts from the end, so 1 gives the last element. An offset of 0 or above the list size
 * throws IndexOutOfBoundsException.
 */
fun d(offset: Int, list: List<Any>) = list[list.size - offset]
fun e(pos: Int, suffix: String) = pos.toString() + suffix
fun f(time: Long, suffix: String) = "$suffix$time"
fun g(prefix: String, content: String) = prefix + content
fun h(prefix: String, content: String, typeName: String) = prefix + content + typeName
/**
 * i and j append to the caller's builder, so that builder still holds the appended text
 * afterwards.
 */
fun i(sb: StringBuilder, counter: Int, char: Char): String =
  sb.append(counter).append(char).toString()
fun j(sb: StringBuilder, s: String, char: Char): String =
  sb.append(s).append(char).toString()

//StringBuilder(...).append
fun k(prefix: String, suffix: String, offset: Long) =
  StringBuilder(prefix).append(offset).append(suffix)

fun l(prefix: String, content: String, suffix: String) =
  StringBuilder(prefix).append(content).append(suffix)

// Throws the null-parameter exception, naming the first method after the Intrinsics frames
fun m(flag: Int, paramName: String) {
  // Only a flag of 0 throws; any other value returns without effect.
  if (flag == 0) {
    val stackTrace = Thread.currentThread().stackTrace
    val name = Intrinsics::class.java.name
    var index = 0
    // The first loop finds the first Intrinsics frame and the second steps past the run of
    // Intrinsics frames, so element is the frame just after them.
    while (stackTrace[index].className != name) index++
    while (stackTrace[index].className == name) index++
    val element = stackTrace[index]
    val message = t_2.o(
      "Parameter specified as non-null is null: method ", element.className, ".",
      element.methodName, ", parameter "
    ).append(paramName).toString()
    val exception = NullPointerException(message)
    // Drop every frame up to the last Intrinsics one from the exception's trace
    val trace = exception.stackTrace
    // If the new exception's trace has no Intrinsics frame, lastIntrinsic stays -1 and the whole
    // trace is kept.
    var lastIntrinsic = -1
    for (position in trace.indices) {
      if (trace[position].className == name) lastIntrinsic = position
    }
    exception.stackTrace = trace.copyOfRange(lastIntrinsic + 1, trace.size)
    throw exception
  }
}

fun n(pos: Int, prefix: String, tag: String) {
  // Example: prefix "size=" with pos 3 logs "size=3" at warning level under tag.
  Log.w(tag, StringBuilder(prefix).append(pos).toString())
}

fun o(timer: Timer, onUIOffsetUpdate: NetworkRequestMetricBuilder, videoSizeUpdate: NetworkRequestMetricBuilder) {
  onUIOffsetUpdate.k(timer.c())
  NetworkRequestMetricBuilderUtil.logError(videoSizeUpdate)
}

fun p(suffix: String, tag: String, prefix: String) {
  // The built string starts with suffix followed by tag, and prefix is passed on its own as the
  // first argument.
  o0_2.b(prefix, StringBuilder(suffix).append(tag).toString())
}
