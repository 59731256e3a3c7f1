/*
 * Shows the restricted plate digits for a day and whether the selected stored plate falls under
 * them. onCreate builds a PicoYplaca for today, fills four digit and name label pairs from it,
 * loads plates through SQLiteHelper and wires four arrow buttons. Left and right change the day
 * and its digits, up and down cycle through the plates, and each handler ends in bgRestriccion,
 * which recolours the screen from the shown plate and the current digits. The PicoYplaca and the
 * plate list are static, so they are shared across instances of this activity and replaced on each
 * onCreate.
 */
package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.LinkedList;

public class Home extends Activity {

	/**
	 * Holds the day on screen and its restricted digits; every button handler and bgRestriccion
	 * read it.
	 */
	private static PicoYplaca picoyplaca;
	private ImageView restriccion;
	private TextView txtDia, txtNum1, txtNum2, txtNum3, txtNum4, txtPlaca,
			txtMsjRestriccion, txthorario, txtMsjUser, textNum1, textNum2,
			textNum3, textNum4;
	private ImageView bg_restriccion;
	private ImageButton btnBackDay, btnNextDay, btn_up, btn_down;

	/**
	 * Index into placas of the plate shown in txtPlaca; it starts at 0 to match the first plate
	 * shown, and actualizarCarros does not reset it.
	 */
	private int contador = 0;
	private SQLiteDatabase db;
	private SQLiteHelper helper;
	private static LinkedList<String> placas;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		try {
			picoyplaca = new PicoYplaca(this);
			restriccion = (ImageView) findViewById(R.id.img_bg_restriccion);
			txtDia = (TextView) findViewById(R.id.txtHomeDia);
			txtNum1 = (TextView) findViewById(R.id.txt_num1);
			txtNum2 = (TextView) findViewById(R.id.txtNum_2);
			txtNum3 = (TextView) findViewById(R.id.txtNum3);
			txtNum4 = (TextView) findViewById(R.id.txtNum4);
			txtPlaca = (TextView) findViewById(R.id.txtHomePlaca);
			textNum1 = (TextView) findViewById(R.id.textNum1);
			textNum2 = (TextView) findViewById(R.id.textNum2);
			textNum3 = (TextView) findViewById(R.id.textNum3);
			textNum4 = (TextView) findViewById(R.id.textNum4);
			// Index-aligned with PicoYplaca's four-entry arrays: label i shows entry i of
			// getPlacas and entry i of getPlacasText.
			final TextView[] lblNumPlacas = { textNum1, textNum2, textNum3,
					textNum4 };
			final TextView[] lblPlacas = { txtNum1, txtNum2, txtNum3, txtNum4 };

			assignTextPlacas(lblPlacas, lblNumPlacas);

			helper = new SQLiteHelper(this);
			db = helper.getWritableDatabase();
			placas = helper.consultarPlacasVehiculos(db);
			helper.consultarSeudonimos(db);

			btnBackDay = (ImageButton) findViewById(R.id.btn_flecha_isq);
			btnNextDay = (ImageButton) findViewById(R.id.btn_fle_der);
			btn_up = (ImageButton) findViewById(R.id.btn_fle_up);
			btn_down = (ImageButton) findViewById(R.id.btn_fle_down);

			final SharedPreferences pref = this.getSharedPreferences("var_app",
					Context.MODE_PRIVATE);
			String user = pref.getString("user", "");
			txtMsjUser = (TextView) findViewById(R.id.txtMsjUser);
			txtMsjUser.setText("Hola " + user + " tu vehículo con placa: ");
			
			

			btnBackDay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// backDay matches this label text against the seven day names; if none
					// matches, the label and digits stay as they are and the loop re-shows the
					// current ones.
					String dia = txtDia.getText().toString();
					picoyplaca.backDay(txtDia, dia);
					String[] temp = picoyplaca.getPlacas();
					String[] temp2 = picoyplaca.getPlacasText();

					for (int i = 0; i < lblPlacas.length; i++) {
						lblPlacas[i].setText("" + temp[i]);
						lblNumPlacas[i].setText("" + temp2[i]);
					}
					bgRestriccion();
				}
			});
			btnNextDay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: from LUNES, nextDay writes MARTES and the digits 5, 6, 7, 8;
					// matching ignores case, so the next click continues from MARTES.
					String dia = txtDia.getText().toString();
					picoyplaca.nextDay(txtDia, dia);
					String[] temp = picoyplaca.getPlacas();
					String[] temp2 = picoyplaca.getPlacasText();

					for (int i = 0; i < lblPlacas.length; i++) {
						lblPlacas[i].setText("" + temp[i]);
						lblNumPlacas[i].setText("" + temp2[i]);
					}
					bgRestriccion();
				}
			});
			btn_up.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// contador is the index of the shown plate; up walks the list backwards and
					// from the first plate wraps to the last.
					if (placas.isEmpty()) {
						// With no plates the message replaces the plate text and contador is left
						// unchanged.
						txtPlaca.setText("No Tienes Carros Registrados");
					} else if (contador <= 0) {
						txtPlaca.setText(placas.getLast());
						contador = placas.size() - 1;
					} else {
						txtPlaca.setText(placas.get(contador - 1));
						contador--;
					}
					bgRestriccion();
				}
			});
			btn_down.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (placas.isEmpty()) {
						txtPlaca.setText("No Tienes Carros Registrados");
					} else if (contador >= placas.size() - 1) {
						txtPlaca.setText(placas.getFirst());
						contador = 0;
					} else {
						txtPlaca.setText(placas.get(contador + 1));
						contador++;
					}
					bgRestriccion();
				}
			});
			
			if (placas.isEmpty()) {
				txtPlaca.setText("VACIO");
			} else {
				txtPlaca.setText(placas.getFirst());
			}
			// Any exception in this setup is caught below and only shown as a short toast, leaving
			// the rest of onCreate undone.
			bgRestriccion();
			
			
			actualizarCarros();

		} catch (Exception e) {
			Toast err = Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_SHORT);
			err.show();
		}
	}
	
	

	
	
	
	/**
	 * Sets the plate colour, the status image and message, and the visibility of the schedule text
	 * and imageView3 from the shown plate and the current digits; the views are looked up again on
	 * each call.
	 */
	public void bgRestriccion() {

		String digitoPlaca = txtPlaca.getText().toString();
		// The restriction check reads the character at index 13 of the shown plate text; shorter
		// texts, such as the "VACIO" and empty placeholders set when no plates are stored, have
		// no restriction.
		boolean sw = digitoPlaca.length() > 13 && picoyplaca.consultaPicoYplaca(digitoPlaca.charAt(13));

		// The else branch hides the schedule text and image that this branch shows, so the screen
		// always reflects the latest check.
		if (sw) {
			restriccion.setImageResource(R.drawable.registro_restrinccion);
			txtPlaca.setTextColor(getResources().getColor(
					R.color.rojo_Restriccion));
			txtMsjRestriccion = (TextView) findViewById(R.id.textView4);
			txtMsjRestriccion.setVisibility(View.VISIBLE);
			txthorario = (TextView) findViewById(R.id.textView9);
			txthorario.setVisibility(View.VISIBLE);
			txtMsjRestriccion.setText("Tiene horario de restricción");
			bg_restriccion = (ImageView) findViewById(R.id.imageView3);
			bg_restriccion.setVisibility(View.VISIBLE);

		} else {
			txtPlaca.setTextColor(getResources().getColor(R.color.verde_app));
			restriccion.setImageResource(R.drawable.registro_sin_restrinccion);
			txtMsjRestriccion = (TextView) findViewById(R.id.textView4);
			txtMsjRestriccion.setVisibility(View.VISIBLE);
			txtMsjRestriccion.setText("Tiene libre circulación");
			txthorario = (TextView) findViewById(R.id.textView9);
			txthorario.setVisibility(View.INVISIBLE);
			bg_restriccion = (ImageView) findViewById(R.id.imageView3);
			bg_restriccion.setVisibility(View.INVISIBLE);

		}

	}

	/**
	 * setDia fills txtDia from the day read at construction, and picoYplacaHoy must follow it
	 * because setDia fills the arrays only on Wednesday.
	 */
	private void assignTextPlacas(TextView[] placas, TextView[] nPlacas) {
		picoyplaca.setDia(txtDia);
		picoyplaca.picoYplacaHoy();

		String[] temp = picoyplaca.getPlacas();
		String[] temp2 = picoyplaca.getPlacasText();
		for (int i = 0; i < nPlacas.length; i++) {
			placas[i].setText("" + temp[i]);

			nPlacas[i].setText("" + temp2[i]);

		}

	}

	/**
	 * Replaces both the database handle and the shared list; an empty list leaves txtPlaca blank,
	 * which bgRestriccion treats as unrestricted. It does not call bgRestriccion itself.
	 */
	public void actualizarCarros() {
		db = helper.getReadableDatabase();
		placas = helper.consultarPlacasVehiculos(db);

		if (placas.isEmpty()) {
			txtPlaca.setText("");
		} else {
			txtPlaca.setText(placas.getFirst());
		}

	}

	/**
	 * Opens the launcher home screen instead of calling super, so the back key does not finish
	 * this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent backtoHome = new Intent(Intent.ACTION_MAIN);
		backtoHome.addCategory(Intent.CATEGORY_HOME);
		backtoHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(backtoHome);
	}

	private boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (ServicePicoYplaca.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts ServicePicoYplaca only when a scan of the running services by class name does not
	 * find it.
	 */
	public void iniciarServicio() {
		if (!isServiceRunning()) {
			Intent in = new Intent(this, ServicePicoYplaca.class);
			this.startService(in);
			
		}
	}
	
	
	/**
	 * Returns true for the first stored plate whose character at index 13 is among the current
	 * digits, which are those of the day last shown and not necessarily today. Each plate needs at
	 * least 14 characters, and an empty list returns false.
	 */
	public boolean TienesPicoYplaca(){
		String digitoPlaca;
		for (int i = 0; i < placas.size(); i++) {
	 		digitoPlaca = placas.get(i);
	 		if(picoyplaca.consultaPicoYplaca(digitoPlaca.charAt(13)) ){
				return true;
			}
		}
		
		return false;
	}

	
	public void crearAlarma(){
		Calendar Calendar_Object=Calendar.getInstance();
		// Sets Wednesday 14:00:00 in the current week, or in the next one when that time has
		// passed; AlarmManager.RTC does not wake the device.
		Calendar_Object.set(Calendar.DAY_OF_WEEK,Calendar.WEDNESDAY);
		Calendar_Object.set(Calendar.HOUR_OF_DAY, 14);
		Calendar_Object.set(Calendar.MINUTE, 0);
		Calendar_Object.set(Calendar.SECOND, 0);
		if (Calendar_Object.getTimeInMillis() < System.currentTimeMillis())
			Calendar_Object.add(Calendar.WEEK_OF_YEAR, 1);
		Intent myIntent = new Intent(Home.this, Reciber.class);
		// Request code 0 and an equal Intent give the same PendingIntent on every call, and set
		// with an equal PendingIntent replaces the earlier alarm, so at most one alarm is pending.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Home.this, 0, myIntent,0);
		AlarmManager alarmManager = (AlarmManager) Home.this.getSystemService(Context.ALARM_SERVICE);
         alarmManager.set(AlarmManager.RTC, Calendar_Object.getTimeInMillis(), pendingIntent);
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed here with no further action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
