/*
 * Computes the log of average residential value per unit around a candidate cell by dividing two
 * walking-distance caches: the float total residential value by the int unit count.
 * initialize_caches stores the model and resolves both slots, and it must run before
 * variable_value can read them.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln of the total residential value per residential unit within walking distance, read from two per-cell caches
 * that the model fills.
 */
public class COMMON_ln_total_residential_value_per_residential_unit_within_walking_distance extends Term2 implements Choice_is_GridCell {
    Model2 _model;
    int _total_residential_value_within_walking_distance_cache_idx;
    /**
     * This slot is read twice per evaluation, once for the zero test and once as the divisor.
     */
    int _residential_units_within_walking_distance_cache_idx;

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        int gc_index = gc.index();

        // No units nearby returns 0 rather than dividing by zero.
        if (_model._cache_int[_residential_units_within_walking_distance_cache_idx][gc_index] == 0)
            return 0.0;

        // A float divided by an int gives a float; for example, 900000.0 over 4 units gives
        // 225000.0 before the log is taken.
        return ln_bounded(_model._cache_float[_total_residential_value_within_walking_distance_cache_idx][gc_index] /
                _model._cache_int[_residential_units_within_walking_distance_cache_idx][gc_index]);
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        _model = model;

        _total_residential_value_within_walking_distance_cache_idx =
                model.index_of_this_cached_value(CACHER_F_total_residential_value_within_walking_distance.class);
        _residential_units_within_walking_distance_cache_idx =
                model.index_of_this_cached_value(CACHER_I_residential_units_within_walking_distance.class);
    }

}
