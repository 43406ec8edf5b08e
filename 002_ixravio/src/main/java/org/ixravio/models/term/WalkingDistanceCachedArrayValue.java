package org.ixravio.models.term;

/**
 * High level abstract subclass layer of WalkingDistanceCachedValue for
 * categorizing array accessors.
 */
public abstract class WalkingDistanceCachedArrayValue extends WalkingDistanceCachedValue {
}
