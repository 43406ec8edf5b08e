/*
 * Produces the log of commercial, industrial and governmental square footage combined within
 * walking distance of the candidate cell, taken from one int cache whose per-cell values the
 * nonresidential cacher adds up. initialize_caches resolves the slot and stores the model;
 * variable_value reads both, so it must come later.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln of the commercial, industrial and governmental sqft within walking distance, read from a per-cell cache
 * that the model fills.
 */
public class TERM_ln_total_nonresidential_sqft_within_walking_distance extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    Model2 _model;
    /**
     * Fixed in initialize_caches; the agent argument plays no part in the value.
     */
    int _total_nonresidential_sqft_within_walking_distance_cache_idx;

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        int gc_index = gc.index();

        return ln_bounded(_model._cache_int[_total_nonresidential_sqft_within_walking_distance_cache_idx][gc_index]);
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        _model = model;

        _total_nonresidential_sqft_within_walking_distance_cache_idx =
                model.index_of_this_cached_value(CACHER_I_total_nonresidential_sqft_within_walking_distance.class);
    }

}
