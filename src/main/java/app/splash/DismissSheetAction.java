/*
 * Wraps one of a RequireNetworkBottomSheet's two button actions as a no-argument function. It runs
 * the matching listener if one is set, then dismisses the sheet.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissSheetAction implements Function0 {
    public final int kind;
    public final RequireNetworkBottomSheet sheet;

    public DismissSheetAction(RequireNetworkBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // A kind of 0 runs onDismissListener, and any other value runs onRetryListener. In both
        // branches dismiss() runs after the listener, whether or not that listener is null, and
        // the function returns Unit.
        switch (kind) {
            case 0:
                RequireNetworkBottomSheet dismissedSheet = this.sheet;
                SplashLaunchAction dismissListener = dismissedSheet.onDismissListener;
                if (dismissListener != null) {
                    dismissListener.invoke();
                }
                dismissedSheet.dismiss();
                return Unit.INSTANCE;
            default:
                RequireNetworkBottomSheet retrySheet = this.sheet;
                SplashLaunchAction retryListener = retrySheet.onRetryListener;
                if (retryListener != null) {
                    retryListener.invoke();
                }
                retrySheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
