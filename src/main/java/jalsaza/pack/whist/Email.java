package jalsaza.pack.whist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Lets the user write a mail to the developers and hands it to the device's mail apps.
 */
public class Email extends Activity {

	EditText editTextTo;
	EditText editTextSubject;
	EditText editTextMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		editTextTo = findViewById(R.id.editTextTo);
		editTextSubject = findViewById(R.id.editTextSubject);
		editTextMessage = findViewById(R.id.editTextMessage);
		Button buttonSend = findViewById(R.id.buttonSend);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { editTextTo.getText().toString() });
				email.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString());
				// the device's mail apps are offered in a chooser
				startActivity(Intent.createChooser(email, "Send E-mail"));
			}
		});
	}
}
