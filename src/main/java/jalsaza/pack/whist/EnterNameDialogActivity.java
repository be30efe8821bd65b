/*
 * Hosts MyCustomDialog with an empty starting text. When the dialog reports a name, it is saved
 * through Singletone.updateUserName, and the activity finishes only if that call threw nothing.
 * Pausing or pressing back also finishes the activity, so it does not remain behind the game.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.os.Bundle;

public class EnterNameDialogActivity extends Activity{
	Singletone s = Singletone.getClientInstance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyCustomDialog myDialog = new MyCustomDialog(EnterNameDialogActivity.this, "", new OnReadyListener());
		myDialog.show();
	}
	
	 @Override
     protected void onPause() {
         super.onPause();
         finish();
	 }
	
	@Override
   public void onBackPressed() {
       super.onBackPressed(); 
       finish();
   }
	/**
	 * Stores the entered player name and finishes the activity if that succeeded.
	 */
	private class OnReadyListener implements MyCustomDialog.ReadyListener{
		@Override
		public void ready(String name) {
			boolean didItWork = true;
			try {
				s.updateUserName(name);
			} catch (Exception e) {
				didItWork = false;
			}finally{
				if(didItWork){
					finish();
				}
			}
		}
	}
} // end EnterNameDialogActivity
