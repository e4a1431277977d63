/*
 * Function0 that returns its stored list on invoke; every index value, 0 or any other, yields the
 * same items list.
 */
package app.types;

import java.util.ArrayList;

public final class ItemsProvider
        implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ArrayList items;

    public ItemsProvider(int index, ArrayList items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default:
                return this.items;
            case 0:
        }
        return this.items;
    }
}
