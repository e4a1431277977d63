/*
 * Abstract base for activity-result contracts: subclasses build the launch Intent from an input
 * and map a result code plus returned Intent to an output.
 */
package j;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class IntentContract {
    public ActivityResultContract.SynchronousResult createOptions(Context context, Object obj) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int i, Intent intent);
}
