/*
 * Immutable bundle of seven AdIdConfig slots, filled once at construction.
 */
package j6;

import adconfig.AdIdConfig;

public final class ModuleDependencies {
    public final AdIdConfig primary;
    public final AdIdConfig quaternary;
    public final AdIdConfig quinary;
    public final AdIdConfig secondary;
    public final AdIdConfig senary;
    public final AdIdConfig septenary;
    public final AdIdConfig tertiary;

    /**
     * The no-argument and int constructors both produce an instance whose seven fields are all
     * null; the int argument is ignored.
     */
    public ModuleDependencies() {
        this(0);
    }

    public ModuleDependencies(int i) {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Parameter order runs primary through septenary, which differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public ModuleDependencies(AdIdConfig primary, AdIdConfig secondary, AdIdConfig tertiary, AdIdConfig quaternary, AdIdConfig quinary, AdIdConfig senary, AdIdConfig septenary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.septenary = septenary;
    }
}
