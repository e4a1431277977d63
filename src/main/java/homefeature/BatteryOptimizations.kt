package homefeature

import android.content.Context
import android.os.PowerManager

/** Whether the system leaves this app out of battery optimizations, so the service is not put to sleep. */
fun isIgnoringBatteryOptimizations(context: Context): Boolean =
    context.getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(context.packageName)
