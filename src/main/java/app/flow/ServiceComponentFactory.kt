/*
 * A factory that builds one service dependency chosen by kind: 0 gives a ServiceHelper, 1 the
 * PowerManager, 2 a partial wake lock, and any other value the AlarmManager.
 */
package app.flow

import android.app.AlarmManager
import android.os.Build
import android.os.PowerManager
import app.helper.ServiceHelper
import com.elnetra.base.service.BaseService
import java.util.Locale

class ServiceComponentFactory(val service: BaseService, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ServiceHelper(service.applicationContext)
            1 -> service.getSystemService("power") as PowerManager
            2 -> {
                // Kind 2 takes its PowerManager from the service's powerManagerLazy instead of
                // asking the system again, and the cast throws if that value is not a
                // PowerManager.
                val powerManager = service.powerManagerLazy.value as PowerManager
                val brand = listOf("honor", "huawei")
                    .contains(Build.BRAND.lowercase(Locale.ROOT))
                // The brand is lowercased in the root locale, so "HUAWEI" matches. A huawei device
                // gets LocationManagerService, an honor device gets com.my_app:LOCK, and any other
                // brand gets the MyForegroundService tag.
                val brandLower = Build.BRAND.lowercase(Locale.ROOT)
                // The wake lock tag depends on the device brand
                powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, 
                    if (!brand) "MyForegroundService::MyWakeLockTag" else if (brandLower == "huawei") "LocationManagerService" else "com.my_app:LOCK"
                )
            }
            else -> service.getApplicationContext().getSystemService("alarm") as AlarmManager
        }
    }
}
