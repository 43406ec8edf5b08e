/*
 * A number of new jobs of one sector for a grid cell in a scheduled year, built in code or from an
 * employment_events row. do_event adds that many jobs through the data set's JobSet.
 */
package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.util.SimulationTime;

/**
 * New jobs of a sector in a grid cell, a row of the employment_events table.
 */
public class EmploymentEvent extends Event {

    int _jobs;
    EmploymentSector _employment_sector;

    public EmploymentEvent(int grid_id, SimulationTime scheduled_year, int jobs, EmploymentSector employment_sector) {
        super(grid_id, scheduled_year);
        _jobs = jobs;
        _employment_sector = employment_sector;
    }

    EmploymentEvent(ResultSet results, DataSet dataset) throws SQLException {
        super(results);
        _jobs = results.getInt("NUMBER_OF_JOBS");
        // An unknown SECTOR_ID gives a null sector.
        _employment_sector = dataset.employment_sectors().get_by_id(results.getInt("SECTOR_ID"));
    }

    /** Adds the jobs to the cell. */
    public void do_event(DataSet dataset) {
        GridCell cell = dataset.grid_cells().get_by_id(_grid_id);
        // Each add takes the next free id, so 3 jobs get 3 consecutive new ids; a count of zero or
        // less adds none.
        for (int i = 0; i < _jobs; i++) {
            dataset.jobs().add(cell, _employment_sector);
        }
    }
}
