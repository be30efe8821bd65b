package jalsaza.pack.whist;

/**
 * Callback interface that receives the Panel when a game ends.
 */
public interface onGameFinishedListener {
	public void onGameFinished(Panel p);
}
