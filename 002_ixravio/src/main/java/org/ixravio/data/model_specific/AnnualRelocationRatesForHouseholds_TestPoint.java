package org.ixravio.data.model_specific;

/**
 * This gives the consistency checks access to the package-private array and duplicate list of a
 * loaded rates object.
 */
public class AnnualRelocationRatesForHouseholds_TestPoint {

	protected AnnualRelocationRatesForHouseholds _rates;

	/// constants
	public final double RATE_NOT_DEFINED;
	public final int NO_MAXIMUM;

	/** this constructor establishes pointers to the DataSetMember data
		 and other necessary items */
	public AnnualRelocationRatesForHouseholds_TestPoint (AnnualRelocationRatesForHouseholds rates) {
		_rates = rates;
                RATE_NOT_DEFINED = AnnualRelocationRatesForHouseholds.RATE_NOT_DEFINED;
                NO_MAXIMUM = AnnualRelocationRatesForHouseholds.NO_MAXIMUM;
	}

	/**
	 * This method returns a pointer to the _rates array of the AnnualRelocationRatesForHouseholds object
	 * (so that check_all_values_present_in_rates_array can cycle through it)
	 */
	public double[][] get_rates_array() {
		// This returns the live array itself, so changes made through it alter the loaded rates.
		return _rates._rates;
	}

	/**
	 * This method returns the _duplicate_points String of the AnnualRelocationRatesForHouseholds object
	 * (so that check_for_overlapping_ranges can report it)
	 */
	public String duplicate_points() {
		return _rates._duplicate_points;
	}
}
