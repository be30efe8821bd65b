/*
 * Orders Graphic cards by their shape strings in natural String order.
 */
package jalsaza.pack.whist;

import java.util.Comparator;

class GraphicShapeComparator implements Comparator<Graphic>{

	@Override
	public int compare(Graphic g1, Graphic g2) {
		return g1.getShape().compareTo( g2.getShape());
	}
}
