package jalsaza.pack.whist;

import android.graphics.Bitmap;

public class Graphic {

	/**
	 * Position of a Graphic's bitmap, held as its top-left corner; the "touched" accessors convert
	 * to and from the bitmap's center.
	 */
	public class Coordinates {

		public int stopPointX = 0;
		public int stopPointY = 0;

		private int _x = 0;

		public int getX() {
			return _x;
		}
		
		// x of the bitmap's center
		public int getTouchedX()
		{
			// Needs the outer Graphic's bitmap to be set; on a Graphic made with the no-argument
			// constructor _bitmap is null and this throws. Example: x 100, width 60 gives 130.
			return _x + _bitmap.getWidth() / 2;
		}

		public void setX(int value) {
			_x = value;
		}
		
		// places the bitmap so that its center is at the given x
		public void setTouchedX(int value) {
			// Inverse of getTouchedX: center 130 with width 60 stores _x = 100. Integer halving
			// drops the odd pixel for odd widths.
			_x =  value - _bitmap.getWidth() / 2;
		}

		private int _y = 0;

		public int getY() {
			return _y;
		}
		
		// y of the bitmap's center
		public int getTouchedY()
		{
			return _y + _bitmap.getHeight() / 2;
		}

		// places the bitmap so that its center is at the given y
		public void setTouchedY(int value) {
			_y =  value - _bitmap.getHeight() / 2;
		}

		public void setY(int value) {
			_y = value;
		}

		/**
		 * @return String format of the coordinates.
		 */
		public String toString() {
			return "Coordinates: (" + _x + "/" + _y + ")";
		}
	}

	/**
	 * Per-axis speed values; starts at zero and is only changed through the setters.
	 */
	public class Speed {

		private int _x = 0;

		public int getX() {
			return _x;
		}

		public void setX(int speed) {
			_x = speed;
		}

		private int _y = 0;

		public int getY() {
			return _y;
		}

		public void setY(int speed) {
			_y = speed;
		}

		@Override
		public String toString() {
			return "Speed: x: " + _x + " | y: " + _y;
		}
	}

	private Bitmap _bitmap;
	private Bitmap _bitmapSmall;
	
	public Bitmap getBitmapSmall() {
		return _bitmapSmall;
	}

	public void setBitmapSmall(Bitmap bit) {
// May stay null; only the seven-argument constructor and this setter assign it.
_bitmapSmall=bit;
	}

	private Coordinates _coordinates;

	private Speed _speed;
	
	/**
	 * Public flag, false until set from outside this class.
	 */
	public boolean isGlow=false;
	
	/**
	 * -1 until assigned from outside this class.
	 */
	public int cardFrom=-1;
	/**
	 * Creates a new Graphic with default values for SpeedX/Y and Coordinates
	 * X/Y.
	 */
	public Graphic() {
		_coordinates = new Coordinates();
		_speed = new Speed();
	}

	/**
	 * Creates a new Graphic with default values for SpeedX/Y and Coordinates
	 * X/Y.
	 */
	public Graphic(Bitmap bitmap) {
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();
	}

	/**
	 * Creates a new Graphic with default values for SpeedX/Y and custom
	 * coordinates (X/Y).
	 */
	public Graphic(Bitmap bitmap, int Number,String shape, String picName, int x, int y) {
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();
		// Writes the outer class's private fields directly, so the x and y given here are the
		// top-left corner, not the center.
		_coordinates._x = x;
		_coordinates._y = y;
		_picName = picName;
		_shape = shape;
		_cardNumber = Number;
	}

	/**
	 * Creates a new Graphic with default values for SpeedX/Y and custom
	 * coordinates (X/Y).
	 */
	public Graphic(Bitmap bitmap,Bitmap bitmapSmall,  int Number,String shape, String picName, int x, int y) {
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();
		_coordinates._x = x;
		_coordinates._y = y;
		_picName = picName;
		_shape = shape;
		_cardNumber = Number;
		_bitmapSmall=bitmapSmall;
	}

	public void setBitmap(Bitmap bitmap) {
		_bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return _bitmap;
	}

	public Speed getSpeed() {
		return _speed;
	}

	public Coordinates getCoordinates() {
		return _coordinates;
	}

	// private variables which hold the information 
	private String _shape;
	private String _picName;
	private int _cardNumber;

	
	//getter and setters for private variables
	public String getShape() {
			return _shape;
	}

	public void setShape(String shape) {
		_shape = shape;
	} 
	
	public String getPicName() {
		return _picName;
	}

	public void setPicName(String picname) {
		_picName = picname;
	}
	
	public int getCardNumber() {
		return _cardNumber;
	}
	
	public void setCardNumber(int cardnumber) {
		_cardNumber = cardnumber;
	}
}
