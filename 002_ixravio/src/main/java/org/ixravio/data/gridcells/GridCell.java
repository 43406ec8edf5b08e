package org.ixravio.data.gridcells;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.misc.DataObject;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.util.SimulationTime;

/**
 * A cell of the land grid, a row of the grid_cells table.
 */
public class GridCell implements DataObject, Cloneable {

    /**
     * Indexes of the int attributes: first the 8 land-use ones that a LandUseEvent changes, then
     * from FIRST_DEVELOPMENT_ATTRIBUTE the 8 development ones that a DevelopmentEvent changes.
     * COLUMNS holds their column names.
     */
    public static final int PERCENT_WATER = 0, PERCENT_FLOODPLAIN = 1, PERCENT_WETLAND = 2, PERCENT_OPEN_SPACE = 3,
            PERCENT_PUBLIC_SPACE = 4, PERCENT_ROADS = 5, PERCENT_STREAM_BUFFER = 6, PERCENT_SLOPE = 7,
            FIRST_DEVELOPMENT_ATTRIBUTE = 8;
    public static final String[] COLUMNS = {"PERCENT_WATER", "PERCENT_FLOODPLAIN", "PERCENT_WETLAND",
            "PERCENT_OPEN_SPACE", "PERCENT_PUBLIC_SPACE", "PERCENT_ROADS", "PERCENT_STREAM_BUFFER", "PERCENT_SLOPE",
            "RESIDENTIAL_UNITS", "COMMERCIAL_SQFT", "INDUSTRIAL_SQFT", "GOVERNMENTAL_SQFT",
            "RESIDENTIAL_IMPROVEMENT_VALUE", "COMMERCIAL_IMPROVEMENT_VALUE", "INDUSTRIAL_IMPROVEMENT_VALUE",
            "GOVERNMENTAL_IMPROVEMENT_VALUE"};

    DataSet _dataset;
    int _id;
    Zone _zone;
    PlanType _plan_type;
    DevelopmentType _development_type;
    boolean _is_outside_ugb;
    double _fraction_residential_land;
    double _distance_to_highway;
    /** Set each year by the land price model. */
    double _land_value;
    int[] _attributes = new int[COLUMNS.length];
    /** The position of the cell in the set, 0 to the number of cells - 1. */
    int _index;
    /** The coordinates of its center, in unit 0. */
    double _x_coordinate;
    double _y_coordinate;
    double _acres;
    int _year_built;
    /** See cells_within_walking_distance(); null until it is first called. */
    List _cells_within_walking_distance;

    GridCell(DataSet dataset, ResultSet results) throws SQLException {
        _dataset = dataset;
        _id = results.getInt("GRID_ID");
        _zone = dataset.zones().get_by_id(results.getInt("ZONE_ID"));
        _plan_type = dataset.plan_types().get_by_id(results.getInt("PLAN_TYPE_ID"));
        _development_type = dataset.development_types().get_by_id(results.getInt("DEVELOPMENT_TYPE_ID"));
        _is_outside_ugb = results.getBoolean("IS_OUTSIDE_URBAN_GROWTH_BOUNDARY");
        _fraction_residential_land = results.getDouble("FRACTION_RESIDENTIAL_LAND");
        _distance_to_highway = results.getDouble("DISTANCE_TO_HIGHWAY");
        _land_value = results.getDouble("LAND_VALUE");
        for (int i = 0; i < COLUMNS.length; i++) {
            _attributes[i] = results.getInt(COLUMNS[i]);
        }
        _x_coordinate = results.getDouble("X_COORDINATE");
        _y_coordinate = results.getDouble("Y_COORDINATE");
        _acres = results.getDouble("ACRES");
        _year_built = results.getInt("YEAR_BUILT");
    }

    public int index() {
        return _index;
    }

    public int id() {
        return _id;
    }

    public Zone zone() {
        return _zone;
    }

    public PlanType plan_type() {
        return _plan_type;
    }

    public void set_plan_type(PlanType plan_type) {
        _plan_type = plan_type;
    }

    public DevelopmentType development_type() {
        return _development_type;
    }

    public void set_development_type(DevelopmentType development_type) {
        _development_type = development_type;
    }

    public void set_is_outside_ugb(boolean is_outside_ugb) {
        _is_outside_ugb = is_outside_ugb;
    }

    public boolean is_outside_ugb() {
        return _is_outside_ugb;
    }

    public double land_value() {
        return _land_value;
    }

    public void set_land_value(double land_value) {
        _land_value = land_value;
    }

    public double fraction_residential_land() {
        return _fraction_residential_land;
    }

    public void set_fraction_residential_land(double fraction) {
        _fraction_residential_land = fraction;
    }

    /** The int attribute with index i (PERCENT_WATER...). */
    public int attribute(int i) {
        return _attributes[i];
    }

    public void set_attribute(int i, int value) {
        _attributes[i] = value;
    }

    public int percent_water() { return _attributes[PERCENT_WATER]; }
    public int percent_floodplain() { return _attributes[PERCENT_FLOODPLAIN]; }
    public int percent_wetland() { return _attributes[PERCENT_WETLAND]; }
    public int percent_open_space() { return _attributes[PERCENT_OPEN_SPACE]; }
    public int percent_public_space() { return _attributes[PERCENT_PUBLIC_SPACE]; }
    public int percent_roads() { return _attributes[PERCENT_ROADS]; }
    public int percent_stream_buffer() { return _attributes[PERCENT_STREAM_BUFFER]; }
    public int percent_slope() { return _attributes[PERCENT_SLOPE]; }
    public int residential_units() { return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE]; }
    public int commercial_sqft() { return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 1]; }
    public int industrial_sqft() { return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 2]; }
    public int governmental_sqft() { return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 3]; }
    public int residential_improvement_value() { return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 4]; }

    /** The residential, commercial, industrial and governmental improvement values. */
    public int total_improvement_value() {
        return _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 4] + _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 5]
            + _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 6] + _attributes[FIRST_DEVELOPMENT_ATTRIBUTE + 7];
    }

    public double acres() { return _acres; }
    public int year_built() { return _year_built; }

    public int building_age(SimulationTime year) {
        return year.year() - _year_built;
    }

    /** The residential share of the land value and the residential improvement value. */
    public int total_residential_value() {
        return (int) (_land_value * _fraction_residential_land) + residential_improvement_value();
    }

    /**
     * The annual cost of a residential unit of the cell: its share of the total residential value,
     * over the property value to annual cost ratio; 0 for a cell without units.
     */
    public int total_annual_rent() {
        if (residential_units() == 0) return 0;
        return (int) (total_residential_value() / residential_units() / _dataset.ixravio_constants().property_value_to_annual_cost_ratio());
    }

    public boolean is_development_type(DevelopmentType development_type) {
        return _development_type.id() == development_type.id();
    }

    public boolean is_in_development_type_group(DevelopmentTypeGroup group) {
        return group.is_development_type_in_group(_development_type);
    }

    /** The distance between the centers of the cells, in unit 0. */
    public double distance_to(GridCell other) {
        return Math.hypot(_x_coordinate - other._x_coordinate, _y_coordinate - other._y_coordinate);
    }

    /**
     * The cells within IxraVioConstants.walking_distance_circle_radius() of this cell, itself
     * included, in id order; found on the first call, since cells don't move.
     */
    public List cells_within_walking_distance() {
        if (_cells_within_walking_distance == null) {
            double radius = _dataset.ixravio_constants().walking_distance_circle_radius().value_in_units(0);
            _cells_within_walking_distance = new ArrayList();
            for (GridCellIterator iter = _dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
                GridCell other = iter.next();
                if (distance_to(other) <= radius)
                    _cells_within_walking_distance.add(other);
            }
        }
        return _cells_within_walking_distance;
    }

    /**
     * Fills the given length with the distance to the nearest highway, in unit 0, and returns it.
     */
    public IxraVioLength distance_to_highway(IxraVioLength cache) {
        return cache.initialize(_distance_to_highway, 0);
    }

    /**
     * The households of the data set placed in this cell (matched by id, so a copy of the cell
     * sees the same ones); remove() removes the last one returned from the data set.
     */
    public HouseholdIterator placed_households_iterator() {
        final HouseholdIterator all = _dataset.households().iterator_ordered();
        return new HouseholdIterator() {
            Household _last;
            Household _next = find();

            Household find() {
                while (all.hasNext()) {
                    Household hh = all.next();
                    if (hh.grid_cell() != null && hh.grid_cell().id() == _id) return hh;
                }
                return null;
            }
            public boolean hasNext() {
                return _next != null;
            }
            public Household next() {
                _last = _next;
                _next = find();
                return _last;
            }
            public void remove() {
                all.set().remove(_last);
            }
            public HouseholdSet set() {
                return all.set();
            }
        };
    }

    public int number_of_households() {
        int count = 0;
        for (HouseholdIterator iter = placed_households_iterator(); iter.hasNext(); iter.next()) {
            count++;
        }
        return count;
    }

    /** The residential units without a household. */
    public int number_of_available_residential_units() {
        return Math.max(0, residential_units() - number_of_households());
    }

    /** A copy whose attributes change apart from this cell's. */
    public Object clone() {
        try {
            GridCell copy = (GridCell) super.clone();
            copy._attributes = _attributes.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e.toString());
        }
    }
}
