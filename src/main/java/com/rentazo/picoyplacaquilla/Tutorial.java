package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * First-run tutorial. Whether skipped or finished it opens Register, which marks the tutorial as
 * seen.
 */
public class Tutorial extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);

		//saltar o finalizar llevan a la pantalla del registro
		View.OnClickListener irAlRegistro = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing removes the tutorial from the back stack, so Back from Register cannot
				// return to it.
				finish();
				Intent mainIntent = new Intent().setClass(Tutorial.this, Register.class);
				startActivity(mainIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		};
		// Both buttons share one listener, so skipping and finishing behave the same.
		findViewById(R.id.btnSaltar).setOnClickListener(irAlRegistro);
		findViewById(R.id.btnFinalizar).setOnClickListener(irAlRegistro);
	}
}
