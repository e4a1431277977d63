/*
 * Empty abstract base combining ScopeHolder and LifecycleMarker; ViewModelComponentImpl extends
 * it.
 */
package app.di;

import component.LifecycleMarker;
import factory.ScopeHolder;

public abstract class ViewModelComponentBase implements ScopeHolder, LifecycleMarker {

}
