/*
 * initialize_caches must run before variable_value. It keeps the model, the data set's development
 * types and the model's index of the per-cell cache of cells by development type. variable_value
 * then reads that cache for the chosen cell and sums the counts over the types of the group.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * One instance per development type group: the percent of the cells within walking distance that
 * belong to the group, read from the per-cell cache of the cells by development type.
 */
class TERM_percent_N_within_walking_distance extends Term2 implements Agent_is_not_used, Choice_is_GridCell {
    DevelopmentTypeGroup _group;
    DevelopmentTypeSet _development_types;
    Model2 _model;
    int _number_of_cells_within_walking_distance_by_development_type_cache_idx;

    /**
     * The name is the prototype with N replaced by the group's name, so each group gets a term of
     * its own name.
     */
    TERM_percent_N_within_walking_distance(DevelopmentTypeGroup group, String name_prototype) {
        initialize_name(replace_N_with(name_prototype, group.name()));
        _group = group;
    }

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        // The row of this cell is indexed by development type id and holds the counts over the
        // cells within walking distance.
        short[] cells_by_development_type = _model._cache_short_array[_number_of_cells_within_walking_distance_by_development_type_cache_idx][gc.index()];

        int cells = 0;
        int cells_in_group = 0;
        for (int id = 0; id < cells_by_development_type.length; id++) {
            cells += cells_by_development_type[id];
            // Types with no cells skip the group lookup. Example: counts [0, 3, 1] with only type
            // 2 in the group give 100 * 1 / 4 = 25.
            if (cells_by_development_type[id] > 0 && _group.is_development_type_in_group(_development_types.get_by_id(id)))
                cells_in_group += cells_by_development_type[id];
        }
        // The cell itself is within walking distance, so cells is never 0.
        return 100.0 * cells_in_group / cells;
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        _model = model;
        _development_types = dataset.development_types();

        // The index comes from the model, so it is known only once this method has run.
        _number_of_cells_within_walking_distance_by_development_type_cache_idx =
                model.index_of_this_cached_value(CACHER_SA_number_of_cells_within_walking_distance_by_development_type.class);
    }

}
