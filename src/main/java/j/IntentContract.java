package j;

import android.content.Context;
import android.content.Intent;

import y1.ContractOptions;

/**
 * Base for contracts that build a launch Intent and turn a result code and Intent back into a
 * value.
 */
public abstract class IntentContract {
    /**
     * Default gives no options; subclasses override when they need them.
     */
    public ContractOptions createOptions(Context context, Object obj) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int i, Intent intent);
}
