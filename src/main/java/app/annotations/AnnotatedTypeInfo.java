package app.annotations;

import i9.e_2;

import java.util.Map;

import K8.Y_2;
import z9.F_2;

public interface AnnotatedTypeInfo {
    e_2 getName();

    /**
     * Raw Map, so the compiler does not check its key and value types.
     */
    Map getArguments();

    Y_2 getSource();

    F_2 getType();
}
