/*
 * Context helpers that read device, network and app state from system services at call time and
 * return plain values. Only firstLaunchChecked is kept between calls, for the life of the process.
 * getSimCountryIso is the one with a fallback chain: SIM first, then the CDMA home operator or the
 * network, then the locale.
 */
package app.util

import android.app.ActivityManager
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * Returns a lowercase country code. For example, a SIM reporting US gives us. A CDMA phone with no
 * two-letter SIM country, whose home operator value starts with 310, also gives us. Failed lookups
 * fall back to the locale country, and to an empty string if reading the locale fails too.
 */
fun Context.getSimCountryIso(): String {
    var simCountry: String?
    val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // A SIM country is used only if it is exactly two letters.
    simCountry = if (tm.simCountryIso != null
        && tm.simCountryIso
            .length == 2
    ) {
        // The SIM value is returned as it is read, in whatever case the system reports;
        // lowercasing is done at the end.
        tm.simCountryIso
    } else if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
        try {
            // SystemProperties is reached by reflection, and any failure in the lookup, such as a
            // missing class or method, makes the CDMA branch null.
            val c = Class.forName("android.os.SystemProperties")
            val get =
                c.getMethod("get", String::class.java)
            val systemMCC =
                get.invoke(c, "ro.cdma.home.operator.numeric") as String?
            val mccInt: Int? = systemMCC?.let {
                try {
                    // Only the first three characters are read; a value that is shorter or not
                    // numeric becomes 0, which matches no entry.
                    it.substring(0, 3).toInt()
                } catch (e: Exception) {
                    0
                }
            }
            when (mccInt) {
                204 -> "NL" // Netherlands (Kingdom of the)
                232 -> "AT" // Austria
                247 -> "LV" // Latvia (Republic of)
                255 -> "UA" // Ukraine
                262 -> "DE" // Germany (Federal Republic of)
                283 -> "AM" // Armenia (Republic of)
                310, 311, 312, 316 -> "US" // United States of America
                330 -> "PR" // Puerto Rico
                414 -> "MM" // Myanmar (Union of)
                434 -> "UZ" // Uzbekistan (Republic of)
                450 -> "KR" // Korea (Republic of)
                455 -> "MO" // Macao, China
                460 -> "CN" // China (People's Republic of)
                619 -> "SL" // Sierra Leone
                634 -> "SD" // Sudan (Republic of the)
                else -> null
            }
        } catch (ignored: Exception) {
            null
        }
    } else {
        // The network country is taken as it is here, and its length is checked below.
        tm.networkCountryIso
    }
    // The locale fallback also covers null from the CDMA lookup and network values that are not
    // two letters long. If reading the locale fails, the result is an empty string.
    if ((simCountry ?: "").length != 2) {
        try {
            simCountry = this.resources.configuration.locales[0].country
        } catch (ignored: Exception) {
            simCountry = ""
        }
    }
    // Lowercasing with Locale.ROOT keeps the result the same whatever the device's default locale
    // is.
    return simCountry!!.lowercase(Locale.ROOT)
}

fun Context.isDebuggable(): Boolean {
    // Reads the debuggable flag from the installed app's info, so the result reflects how the app
    // was built.
    return (this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}

fun Context.isNetworkAvailable(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Any capabilities on the active network count as available. There is no check for internet or
    // validation. With no active network, the capabilities are null, so this returns false.
    val network = cm.activeNetwork
    return cm.getNetworkCapabilities(network) != null
}

fun Context.isLayoutRtl(): Boolean {
    return this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun Context.openGooglePlay() {
    // Any failure to start the activity, such as no app to handle the link, shows the toast
    // instead of propagating.
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        // The link carries this app's own package name, so it opens this app's store listing.
        intent.data = Uri.parse("http://play.google.com/store/apps/details?id=${this.packageName}")
        this.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(this, "Your phone don't have Google Play Service!", Toast.LENGTH_SHORT).show()
    }
}

fun Context.isServiceRunning(serviceClass: String): Boolean {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Only the first 50 running services are checked.
    for (service in activityManager.getRunningServices(50)) {
        // Compares fully qualified class names, so serviceClass must be given in that form.
        if (serviceClass == service.service.className) {
            return true
        }
    }
    return false
}

fun isEmulator(): Boolean {
    // API 31 and above check the fingerprint and hardware. Older versions only check the device
    // name prefix.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        (Build.FINGERPRINT.contains("generic") ||
                Build.FINGERPRINT.contains("emulator") ||
                Build.HARDWARE.contains("ranchu"))
    else Build.DEVICE.startsWith("generic")
}

fun AppCompatActivity.getAppLanguageTag(): String {
    // API 33 and above read per-app locales from the platform LocaleManager. Older versions read
    // what AppCompat has stored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // LocaleManager holds the per-app locales set for this app.
        return getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()
    }
    return AppCompatDelegate.getApplicationLocales().toLanguageTags()
}

/**
 * Held at file level, so the flag lives for the whole process and is shared by every Context.
 */
private var firstLaunchChecked = false

/** True the first time it is asked in this process: MainActivity offers the non-forced rate prompt once per launch. */
fun Context.checkFirstLaunch(): Boolean = !firstLaunchChecked.also { firstLaunchChecked = true }
