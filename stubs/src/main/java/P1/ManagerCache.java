// Stand-in for play-services-basement's package manager wrapper under an R8 name (P1), which the tree's
// j4.ManagerHolder creates once; the served PackageManagerWrapper does the work (the int is R8's merged-class kind).
package P1;

import android.content.Context;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public class ManagerCache extends PackageManagerWrapper {
    public ManagerCache(Context context, int kind) {
        super(context);
    }
}
