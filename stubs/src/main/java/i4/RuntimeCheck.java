// Stand-in for play-services-basement's platform version check under an R8 name (i4), which the tree's
// j4.InstantAppChecker calls; hands on to the served PlatformVersion.
package i4;

import com.google.android.gms.common.util.PlatformVersion;

public final class RuntimeCheck {
    public static boolean isAtLeastO() {
        return PlatformVersion.isAtLeastO();
    }
}
