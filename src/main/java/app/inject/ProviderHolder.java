/*
 * Builds one shared ModeProvider when the class loads, from a ValueFactory over
 * DefaultValue.INSTANCE with the argument 2.
 */
package app.inject;

import defaults.DefaultValue;
import factory.ValueFactory;
import provider.ModeProvider;

public abstract class ProviderHolder {
    public static final ModeProvider provider;

	static {
		ValueFactory factory = new ValueFactory(DefaultValue.INSTANCE);
		provider = new ModeProvider(factory, 2);
	}
}
