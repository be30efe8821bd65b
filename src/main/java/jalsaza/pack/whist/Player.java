package jalsaza.pack.whist;

import java.util.ArrayList;

/**
 * Plain holder for one seat: its hand, screen positions and trick count.
 */
public class Player{

	public ArrayList<Graphic> CardList = new ArrayList<Graphic>(); // cards the player has

	public String Name = "";

	public int xPlace = 0;
	public int yPlace = 0;

	public int xDrawPlace = 0;
	public int yDrawPlace = 0;


	// an arraylist of cards drawn by the player, in order
	public ArrayList<Graphic> DrawCardList = new ArrayList<Graphic>();

	public int wins = 0; // how many wins this player has

	// constructor
	public Player() {


	}
	
}
