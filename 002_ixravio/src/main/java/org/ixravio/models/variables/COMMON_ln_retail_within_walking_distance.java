/*
 * Reads the retail job count within walking distance of a candidate cell from the
 * employment-by-sector short-array cache and passes it to ln_bounded. initialize_caches must run
 * first, because it resolves both the cache slot and the retail sector id. variable_value indexes
 * by cache slot, then by cell index, then by sector id.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln of the jobs of the retail sector within walking distance, read from the per-cell cache of employment by
 * sector that the model fills.
 */
public class COMMON_ln_retail_within_walking_distance extends Term2 implements Choice_is_GridCell {
    Model2 _model;
    int _employment_within_walking_distance_by_sector_cache_idx;
    int _retail_sector_id;

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        int gc_index = gc.index();

        return ln_bounded(_model._cache_short_array[_employment_within_walking_distance_by_sector_cache_idx][gc_index][_retail_sector_id]);
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        _model = model;
        // The sector id doubles as the array index, which matches the employment cacher: it sizes
        // its arrays by the largest sector id and fills them by sector id.
        _retail_sector_id = dataset.employment_sectors().get_by_name("retail").id();

        _employment_within_walking_distance_by_sector_cache_idx =
                model.index_of_this_cached_value(CACHER_SA_employment_within_walking_distance_by_sector.class);
    }

}
