/*
 * Empty abstract base combining ComponentBase, the fragment-context key and the scope and
 * lifecycle markers; SingletonComponent extends it.
 */
package app.di;

import app.compat.FragmentContextFixGate;
import component.LifecycleMarker;
import scope.ArgsMarker;
import scope.DefaultsMarker;

public abstract class SessionComponentBase implements ComponentBase, FragmentContextFixGate.FragmentContextFixKey, DefaultsMarker, ArgsMarker, LifecycleMarker {
}
