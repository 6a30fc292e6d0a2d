// Replacement for ObjectBox's @Internal API hint: marks generated internals.
package io.objectbox.annotation.apihint;

public @interface Internal {
}
