/*
 * Three retention levels, whose ordinals follow the order RUNTIME, BINARY, SOURCE.
 */
package app.annotations;

public enum Retention {
    RUNTIME,
    BINARY,
    SOURCE
}
