// Stand-in for Kotlin's kotlin.jvm.functions.Function0 under its R8 name (v8.a), which app.types.ItemsProvider implements.
package v8;

public interface a_2 {
    Object invoke();
}
