package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value holding an array of type 'byte[]'
 * per grid cell.
 */
public abstract class WalkingDistanceCachedByteArrayValue extends WalkingDistanceCachedArrayValue {

    /**
     * Creates the byte array to cache, based on the given array.
     * @return The byte array.
     */
    public abstract byte[] create(byte[] b);

    /**
     * Computes the values for the given grid cell into the given byte array.
     * @param gridCell The gridcell.
     */
    public abstract void compute(GridCell gridCell, byte[] b);

}
