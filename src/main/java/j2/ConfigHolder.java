/*
 * Static process-wide state: a retry count, context, init flag, config name, and a network
 * configuration named "v_config" that is built on first request.
 */
package j2;

import android.content.Context;

import com.bytedance.sdk.component.Yhp.Kjv.hLn;

import java.util.concurrent.TimeUnit;

public abstract class ConfigHolder {
    public static int retryCount = 1;
    public static Context appContext = null;
    public static boolean initialized = false;
    public static String configName;
    public static hLn networkConfig = null;

    /**
     * Builds the configuration once, passing 10000 ms to each of the three chained builder
     * setters, and returns the cached instance on every later call.
     */
    public static hLn getNetworkConfig() {
        if (networkConfig == null) {
            hLn.Kjv kjv = new hLn.Kjv("v_config");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            networkConfig = kjv.Kjv(10000L, timeUnit).Yhp(10000L, timeUnit).GNk(10000L, timeUnit).Kjv();
        }
        return networkConfig;
    }
}
