/*
 * Shows a dialog built from the custom_dialog layout that asks for a name. Pressing the OK button
 * hands the text box's contents to the ReadyListener given at construction and then closes the
 * dialog.
 */
package jalsaza.pack.whist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyCustomDialog extends Dialog {

	// variables of customDialog
	EditText etName;
	private String name;
	private ReadyListener readyListener;

	// constructor for custom dialog
	public MyCustomDialog(Context context, String name, ReadyListener readyListener) {
		super(context);
		this.name = name;
		this.readyListener = readyListener;
	}
	
	 public interface ReadyListener {
         public void ready(String name);
   }
    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.custom_dialog);
         setTitle("Enter your Name ");
         Button buttonOK = findViewById(R.id.button01);
         buttonOK.setOnClickListener(new OKListener());
         // etName is looked up only in onCreate, so the OK listener relies on the dialog having
         // been shown first.
         etName = findViewById(R.id.name_box);
    }

    // private class for handling with dialog events
    private class OKListener implements android.view.View.OnClickListener {
         public void onClick(View v) {
         	// The listener is called before dismiss, so it receives the text while the dialog is
         	// still open; a null listener would throw here.
         	readyListener.ready(String.valueOf(etName.getText()));
         	dismiss();
         }
    }
}
