/*
 * Builder contract for the view model component; it redeclares ComponentBuilder's two setters so
 * that each binds its argument as an instance through @BindsInstance.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import builder.ComponentBuilder;

import dagger.BindsInstance;

import owner.ComponentOwner;

public interface ViewModelComponentBuilder extends ComponentBuilder {

    @Override
    ComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

    @Override
    ComponentBuilder owner(@BindsInstance ComponentOwner owner);
}
