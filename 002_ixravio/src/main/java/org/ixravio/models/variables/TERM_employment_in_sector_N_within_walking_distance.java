package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * One instance per employment sector. All instances share a single cache, indexed by cell and then
 * sector.
 */
class TERM_employment_in_sector_N_within_walking_distance extends Term2 implements Agent_is_not_used, Choice_is_GridCell {
    EmploymentSector _employment_sector;
    Model2 _model;
    int _employment_within_walking_distance_by_sector_cache_idx;

    TERM_employment_in_sector_N_within_walking_distance(EmploymentSector es, String name_prototype) {
        initialize_name(replace_N_with(name_prototype, Integer.toString(es.id())));
        _employment_sector = es;
    }

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        // first we need to retrieve our grid cell
        GridCell gc = (GridCell) choice;
        int gc_index = gc.index();

        int sector_id = _employment_sector.id();
        // The sector id is used directly as the innermost array index, so it must lie within that
        // array's length.
        return _model._cache_short_array[_employment_within_walking_distance_by_sector_cache_idx][gc_index][sector_id];
    }


    /**
     * This must run before variable_value, which reads _model and the cache index set here.
     */
    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);

        // we need to store the model in case this variable need to access any of the caches which have
        // been setup in a certain model run
        _model = model;

        _employment_within_walking_distance_by_sector_cache_idx =
                model.index_of_this_cached_value(CACHER_SA_employment_within_walking_distance_by_sector.class);

    }

}
