package org.ixravio.householdsynthesizer.marginals;

import org.ixravio.householdsynthesizer.CommonElement;

/**
 * A live handle onto one value of a MarginalArray.
 */
public interface MarginalElement extends CommonElement {
}
