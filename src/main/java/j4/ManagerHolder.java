/*
 * Lazily creates one PackageManagerWrapper per process, stored in a static singleton and guarded
 * by that singleton's monitor.
 */
package j4;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public class ManagerHolder {
    public PackageManagerWrapper manager = null;
    public static final ManagerHolder instance = new ManagerHolder();

    public static PackageManagerWrapper getManager(Context context) {
        PackageManagerWrapper manager;
        ManagerHolder holder = instance;
        synchronized (holder) {
            if (holder.manager == null) {
                // Uses the application context when one exists, otherwise the passed context;
                // calls after the first ignore their context and return the first wrapper.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.manager = new PackageManagerWrapper(context);
            }
            manager = holder.manager;
        }
        return manager;
    }
}
