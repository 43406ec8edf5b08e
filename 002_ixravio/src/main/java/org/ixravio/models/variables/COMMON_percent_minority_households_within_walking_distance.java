/*
 * Scores a grid cell by the share of nearby households that are minority households, as a
 * percentage, reading two per-cell counts from the model's short caches. initialize_caches must
 * run first, because it stores the model and looks up both cache slots; variable_value then reads
 * those slots at the cell's index.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class COMMON_percent_minority_households_within_walking_distance extends Term2 implements Choice_is_GridCell {
    Model2 _model;
    int _number_of_households_within_walking_distance_cache_idx;
    int _number_of_minority_households_within_walking_distance_cache_idx;

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        int gc_index = gc.index();

        // A cell with no households returns 0.0 instead of dividing by zero.
        if (_model._cache_short[_number_of_households_within_walking_distance_cache_idx][gc_index] == 0)
            return 0.0;

        // 100.0 is applied first, so the division happens in double: 30 minority households out of
        // 120 give 25.0, not 0.
        return 100.0 * _model._cache_short[_number_of_minority_households_within_walking_distance_cache_idx][gc_index] /
                _model._cache_short[_number_of_households_within_walking_distance_cache_idx][gc_index];
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        _model = model;

        _number_of_households_within_walking_distance_cache_idx =
                model.index_of_this_cached_value(CACHER_S_number_of_households_within_walking_distance.class);

        _number_of_minority_households_within_walking_distance_cache_idx =
                _model.index_of_this_cached_value(CACHER_S_number_of_minority_households_within_walking_distance.class);

    }

}
