package org.ixravio.data.gridcells;

/**
 * A plan type, the land-use designation that the plan gives a grid cell.
 */
public class PlanType {

    int _id;

    PlanType(int id) {
        _id = id;
    }

    public int id() {
        return _id;
    }
}
