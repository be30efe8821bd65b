/*
 * Orders Graphic cards by ascending card number, returning their difference.
 */
package jalsaza.pack.whist;

import java.util.Comparator;

class GraphicCardNumberComparator implements Comparator<Graphic>{

	@Override
	public int compare(Graphic g1, Graphic g2) {

 		return g1.getCardNumber()- g2.getCardNumber();
	}


}
