/*
 * Supplier whose get() returns NullProvider.value(); ServiceComponent wraps it to build its
 * serviceProvider.
 */
package app.di;

import inject.Supplier;

import scope.NullProvider;

public final class SingletonProvider implements Supplier {
  @Override
  public final Object get() {
  	return NullProvider.value();
  }
}
