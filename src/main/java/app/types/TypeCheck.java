/*
 * Single-method contract: isSubtype takes two e0_2 values, subtype first and supertype second, and
 * returns a boolean.
 */
package app.types;

import z9.e0_2;

public interface TypeCheck {
    public boolean isSubtype(e0_2 subtype, e0_2 supertype);
}
