/*
 * Gives tests the package-private fields of a DevelopmentEvent, read from the wrapped event at
 * each call rather than copied. Indexes 0 to 7 follow GridCell.COLUMNS from
 * FIRST_DEVELOPMENT_ATTRIBUTE on: residential units, then the three kinds of square feet, then the
 * four improvement values. Each value has its change type (NO_CHANGE, ADD or REPLACE) at the same
 * index of the second array.
 */
package org.ixravio.data.events;

import org.ixravio.data.development.DevelopmentType;

/**
 * Gives tests the values of a DevelopmentEvent and their change types.
 */
public class DevelopmentEvent_TestPoint {

    /**
     * The event whose state every getter reads when called.
     */
    DevelopmentEvent _event;

    public DevelopmentEvent_TestPoint(DevelopmentEvent event) {
        _event = event;
    }

    public DevelopmentType devtype() { return _event._devtype; }
    public int devtype_change_type() { return _event._devtype_change_type; }
    /**
     * Index 0 matches COLUMNS[FIRST_DEVELOPMENT_ATTRIBUTE], the RESIDENTIAL_UNITS column.
     */
    public int residential_units() { return _event._values[0]; }
    public int residential_units_change_type() { return _event._change_types[0]; }
    public int commercial_sqft() { return _event._values[1]; }
    public int commercial_sqft_change_type() { return _event._change_types[1]; }
    public int industrial_sqft() { return _event._values[2]; }
    public int industrial_sqft_change_type() { return _event._change_types[2]; }
    public int governmental_sqft() { return _event._values[3]; }
    public int governmental_sqft_change_type() { return _event._change_types[3]; }
    public int residential_improvement_value() { return _event._values[4]; }
    public int residential_improvement_value_change_type() { return _event._change_types[4]; }
    public int commercial_improvement_value() { return _event._values[5]; }
    public int commercial_improvement_value_change_type() { return _event._change_types[5]; }
    public int industrial_improvement_value() { return _event._values[6]; }
    public int industrial_improvement_value_change_type() { return _event._change_types[6]; }
    public int governmental_improvement_value() { return _event._values[7]; }
    public int governmental_improvement_value_change_type() { return _event._change_types[7]; }
    /**
     * The residential land fraction is a separate double field, not a slot of the int arrays.
     */
    public double fraction_residential_land() { return _event._fraction_residential_land; }
    public int fraction_residential_land_change_type() { return _event._fraction_residential_land_change_type; }
}
