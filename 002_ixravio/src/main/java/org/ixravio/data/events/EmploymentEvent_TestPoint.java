/*
 * Gives tests the grid id, job count and sector of a wrapped EmploymentEvent, read from its fields
 * at each call.
 */
package org.ixravio.data.events;

import org.ixravio.data.employment.EmploymentSector;

/**
 * Gives tests the values of an EmploymentEvent.
 */
public class EmploymentEvent_TestPoint {

    EmploymentEvent _event;

    public EmploymentEvent_TestPoint(EmploymentEvent event) {
        _event = event;
    }

    public int grid_id() { return _event._grid_id; }
    public int jobs() { return _event._jobs; }
    public EmploymentSector employment_sector() { return _event._employment_sector; }
}
