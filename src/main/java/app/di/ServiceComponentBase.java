/*
 * Empty abstract base combining FlowSource and LifecycleMarker; ServiceInjector extends it.
 */
package app.di;

import app.flow.FlowSource;
import component.LifecycleMarker;

public abstract class ServiceComponentBase implements FlowSource, LifecycleMarker {
}
