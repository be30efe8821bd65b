/*
 * Implements DialogSpades.ReadyListener with a callback that ignores its string.
 */
package jalsaza.pack.whist;

public class OnReadyListener implements DialogSpades.ReadyListener {
	
	@Override
	public void ready(String rta) {
		
	}

}
