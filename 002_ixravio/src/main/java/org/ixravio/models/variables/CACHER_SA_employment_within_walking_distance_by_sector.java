package org.ixravio.models.variables;

import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedShortArrayValue;

/**
 * The jobs of the cells within walking distance, indexed by sector id.
 */
public class CACHER_SA_employment_within_walking_distance_by_sector extends WalkingDistanceCachedShortArrayValue {

    /**
     * An array of the length of s, or, without s, with a slot for each sector id.
     */
    public short[] create(short[] s) {
        return new short[s != null ? s.length : _dataset.employment_sectors().max_id() + 1];
    }

    /**
     * Adds the jobs of the cell to s.
     */
    public void compute(GridCell gc, short[] s) {
        for (JobIterator iter = _dataset.jobs().iterator_ordered(); iter.hasNext();) {
            Job job = iter.next();
            if (job.grid_cell() != null && job.grid_cell().id() == gc.id()) s[job.sector().id()]++;
        }
    }
}
