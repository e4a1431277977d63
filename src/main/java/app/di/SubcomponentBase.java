/*
 * Empty abstract base combining scope, producer and lifecycle markers; ServiceComponent extends
 * it.
 */
package app.di;

import component.LifecycleMarker;
import scope.ProducerMarker;
import scope.ScopeMarker;

public abstract class SubcomponentBase implements ScopeMarker, ProducerMarker, LifecycleMarker {}
