/*
 * Screen for adding and deleting vehicles in the SQLite table "vehiculos" and for browsing their
 * plates with two arrow buttons. onCreate opens the database, loads the plate list into carros and
 * wires every listener. The two radio buttons switch the main button's label, and that label picks
 * whether a click inserts or deletes. After an insert, crearAlarma schedules four weekly alarms
 * for Reciber from the plate's third digit. After either write, actualizarPlacas reloads carros,
 * which the arrows step through using contador.
 */
package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * The db field is closed after each insert or delete, so every code path that writes reopens it
 * first with helper.getWritableDatabase().
 */
public class AddCar extends Activity {
	
	private TextView placas;
	private EditText txtLetrasPlacas_add;
	private EditText txtNumPlacas_add;
	private EditText txtSeudo;
	private Button btn_add_remove;
	private SQLiteHelper helper;
	private SQLiteDatabase db;
	private ImageButton radio_add;
	private ImageButton radio_del;
	/**
	 * Plate strings read through helper; onCreate and actualizarPlacas replace the whole list, and
	 * the arrow listeners index into it with contador.
	 */
	private LinkedList<String> carros;
	private ImageButton fle_der_add;
	private ImageButton fle_izq_add;
	/**
	 * Index in carros of the plate the arrows last showed; the right arrow shows the one after it,
	 * the left arrow the one before it.
	 */
	private int contador=0;
	/**
	 * Starts at 5 and is incremented once before each of the last three alarms in crearAlarma; the
	 * request codes passed to PendingIntent come from idAlarm instead.
	 */
	private int id_alarm=5;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		placas = (TextView)findViewById(R.id.txt_placa_Add);
		btn_add_remove =(Button)findViewById(R.id.btn_addCar_add);
	   txtLetrasPlacas_add = (EditText)findViewById(R.id.etxt_letrasPlaca_add);
	   txtNumPlacas_add =(EditText)findViewById(R.id.etxt_numplaca_add);
	   txtSeudo =(EditText)findViewById(R.id.etxt_seudo_add);
	   radio_add=(ImageButton)findViewById(R.id.radio_addCar);
	   radio_del=(ImageButton)findViewById(R.id.radio_removeCar);
	   fle_der_add=(ImageButton)findViewById(R.id.btn_fle_der_addcar);
	   fle_izq_add=(ImageButton)findViewById(R.id.btn_fle_izq_addcar);
		helper = new SQLiteHelper(this); //creando la base de datos
		db = helper.getWritableDatabase(); //abriendo la base de datos en modo de escritura	
	    // On an empty result the label shows "VACIO"; otherwise it shows the first plate, matching
	    // contador's starting value of 0.
	    carros=helper.consultarPlacasVehiculos(db);	
	   if(carros.isEmpty()){
	    	placas.setText("VACIO");
	    }
	   else{
		placas.setText(carros.getFirst());
	   }
	   // Delete mode hides the three input fields, because a delete works on the plate shown in
	   // the label, not on typed text.
	   radio_del.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			radio_del.setImageResource(R.drawable.radiobtn_select);
			radio_add.setImageResource(R.drawable.radiobtn_unselect);
			btn_add_remove.setText("Eliminar");
			txtLetrasPlacas_add.setVisibility(View.GONE);
			txtNumPlacas_add.setVisibility(View.GONE);
			txtSeudo.setVisibility(View.GONE);
		}
	});
	   
	   radio_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio_del.setImageResource(R.drawable.radiobtn_unselect);
				radio_add.setImageResource(R.drawable.radiobtn_select);
				btn_add_remove.setText("Agregar");
				txtLetrasPlacas_add.setVisibility(View.VISIBLE);
				txtNumPlacas_add.setVisibility(View.VISIBLE);
				txtSeudo.setVisibility(View.VISIBLE);
			}
		});
	   // A single builder serves both error dialogs; each setMessage call replaces the previous
	   // message before show.
	   final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		btn_add_remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String placa;
				try{
				// The mode comes from the button text set by the radio listeners ("Agregar" or
				// "Eliminar"), compared ignoring case.
				if (btn_add_remove.getText().toString().equalsIgnoreCase("agregar")) {
		//Creamos el registro a insertar como objeto ContentValues
		placa=txtLetrasPlacas_add.getText().toString()+"-"+ txtNumPlacas_add.getText().toString();
			new Vehiculo(txtSeudo.toString(),placa);
		// Reopened here because an earlier insert or delete closed db.
		db = helper.getWritableDatabase();//para que me de de insertar
		// The non-short-circuit | evaluates all three emptiness checks; any one empty field shows
		// the "fill all fields" dialog.
		if(txtLetrasPlacas_add.getText().toString().equalsIgnoreCase("")|
				txtNumPlacas_add.getText().toString().equalsIgnoreCase("")|
				txtSeudo.getText().toString().equalsIgnoreCase("")){ 	
			builder.setMessage(" Debes llenar Todos los campos.")
		           .setTitle("ERROR")
		           .setIcon(R.drawable.ic_launcher)
		           .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                   dialog.cancel();
		               }
		           });
	        builder.create();
	        builder.show();
		}
		else{
			// Only a minimum length is checked: "AB" gives length 2, which is less than 3, so the
			// dialog appears, while 4 letters or digits pass.
			boolean letrasCorto=txtLetrasPlacas_add.getText().toString().length()<3;
			boolean numCorto=txtNumPlacas_add.getText().toString().length()<3;
			
			if(numCorto | letrasCorto){
				builder.setMessage("La placa debe contener 3 letras y 3 digitos")
		           .setTitle("ERROR")
		           .setIcon(R.drawable.ic_launcher)
		           .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                   dialog.cancel();
		               }
		           });
       builder.create();
       builder.show();
		
			}
			else{
		ContentValues values = new ContentValues();
		values.put("seudonimo", txtSeudo.getText().toString());
		values.put("placa", placa);
		//insertamos los datos en la tabla vehiculos
		db.insert("vehiculos", null, values);		
		db.close();
		//se programan las alarmas semanales mientras el campo aun tiene los digitos
		crearAlarma();
		// This runs before actualizarPlacas, which then resets the label to the first plate of the
		// reloaded list.
		fle_der_add.performClick();
		txtLetrasPlacas_add.setText("");
		txtNumPlacas_add.setText("");
		txtSeudo.setText("");
		Toast msj =Toast.makeText(getApplicationContext(), "Se ha agregado un nuevo vehículo", Toast.LENGTH_LONG);
		msj.show();
		actualizarPlacas();
			}
		}
				}
		//ELIMINAR
		else{
			// Checked again explicitly, so a label matching neither mode does nothing.
			if (btn_add_remove.getText().toString().equalsIgnoreCase("eliminar")) {
				db = helper.getWritableDatabase();
				String plca=placas.getText().toString().substring(7);
				db.execSQL("DELETE FROM vehiculos WHERE placa=?", new Object[]{plca});
				db.close();
				fle_izq_add.performClick();
				Toast msj =Toast.makeText(getApplicationContext(), "Eliminado correctamente de su lista de vehículos", Toast.LENGTH_LONG);
				msj.show();
				actualizarPlacas();
			}
		}
				}
				catch(Exception e){
					Toast msj =Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_LONG);
					msj.show();
				}
			}
		});
		// With 3 plates, clicks starting at contador 0 show indexes 1 and 2. The next click
		// finds contador 2, shows the first plate and resets contador to 0.
		fle_der_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(carros.isEmpty()){
			    	placas.setText("No Tienes Carros Registrados");
			    	return;
			    }
				// cambiar el valor dentro de placas por conta=ador +1 de lo q diga placa
				if(contador>=carros.size()-1){
					placas.setText(carros.getFirst());		
					contador=0;
				}
				else{
					placas.setText(carros.get(contador+1));
					contador+=1;
				}
			}
		});
		// With 3 plates and contador at 0, a click shows the last plate and sets contador to 2;
		// further clicks step back to 1 and then 0.
		fle_izq_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(carros.isEmpty()){
			    	placas.setText("No Tienes Carros Registrados");
			    	return;
			    }
				// cambiar el valor dentro de placas por contador-1 de lo q diga placa
				if (contador<=0){
					placas.setText(carros.getLast());	
					contador=carros.size()-1;
				}
				else{
					placas.setText(carros.get(contador-1));
					contador-=1;
					
				}
			}
		});
	}
	
	/**
	 * Returns the index of the first plate equal to the argument, ignoring case. A plate that is
	 * not found also returns 0, the same as a match at index 0.
	 */
	public int getPlacaID(String placa){
		for(int i=0; i<carros.size();i++)
			if(carros.get(i).equalsIgnoreCase(placa)){
				return i;
			}
		return 0;
	}
	
	/**
	 * Reloads carros from the database after a write and shows its first plate, or "VACIO" when
	 * the table is empty.
	 */
	public void actualizarPlacas(){

		db = helper.getWritableDatabase();
		carros=helper.consultarPlacasVehiculos(db);
		if(carros.isEmpty()){
	    	placas.setText("VACIO");
	    }
	   else{
		placas.setText(carros.getFirst());
	   }
	}
	
	public void crearAlarma() {
		//desfase 1 y 2
		PicoYplaca picoYplaca = new PicoYplaca(this);
		// Uses the third character of the digits field, so "123" passes 3. The returned Bundle's
		// "dia1" and "dia2" ints are used as Calendar.DAY_OF_WEEK values. A field shorter than 3
		// characters would throw here, but the caller's length check runs first.
		Bundle bun = picoYplaca.saberDiasPicoYplaca(Integer.valueOf(String.valueOf(txtNumPlacas_add.getText().toString().charAt(2))));
		int dia =bun.getInt("dia1");
		int dia2=bun.getInt("dia2");
		
		// Calendar.getInstance starts from now. Setting DAY_OF_WEEK moves within the current week
		// and the fields below set 07:00:00. Milliseconds keep their current value.
		Calendar Calendar_Object = Calendar.getInstance();
		Calendar_Object.set(Calendar.DAY_OF_WEEK,dia);
		Calendar_Object.set(Calendar.HOUR_OF_DAY, 7);
		Calendar_Object.set(Calendar.MINUTE, 0);
		Calendar_Object.set(Calendar.SECOND, 0);

		
		Intent myIntent = new Intent(this,Reciber.class);

		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and an
		// equal intent before creating this one.
		PendingIntent pendingIntent =PendingIntent.getBroadcast(this,idAlarm(), myIntent,PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		// INTERVAL_DAY*7 makes the alarm repeat weekly on the same weekday. RTC_WAKEUP uses
		// wall-clock time and wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar_Object.getTimeInMillis(),AlarmManager.INTERVAL_DAY*7, pendingIntent);
		
		
		 //6PM SISTEMA 
		
				Calendar Calendar_Object2= Calendar.getInstance();
				Calendar_Object2.set(Calendar.DAY_OF_WEEK, dia);
				Calendar_Object2.set(Calendar.HOUR_OF_DAY, 18);
				Calendar_Object2.set(Calendar.MINUTE, 0);
				Calendar_Object2.set(Calendar.SECOND, 0);
		
				Intent myIntent2 = new Intent(this,Reciber.class);
				id_alarm++;
				PendingIntent pendingIntent2 =PendingIntent.getBroadcast(this,idAlarm(), myIntent2,PendingIntent.FLAG_CANCEL_CURRENT);
		
				AlarmManager alarmManager2 = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP,Calendar_Object2.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7,pendingIntent2);
		
				
				
				// Third and fourth alarms repeat the 07:00 and 18:00 pair for the second day,
				// dia2.
				Calendar Calendar_Object3= Calendar.getInstance();
				Calendar_Object3.set(Calendar.DAY_OF_WEEK,dia2);
				Calendar_Object3.set(Calendar.HOUR_OF_DAY, 7);
				Calendar_Object3.set(Calendar.MINUTE, 0);
				Calendar_Object3.set(Calendar.SECOND, 0);
		
				Intent myIntent3 = new Intent(this,Reciber.class);
				id_alarm++;
				PendingIntent pendingIntent3 =PendingIntent.getBroadcast(this,idAlarm(), myIntent3,PendingIntent.FLAG_CANCEL_CURRENT);
		
				AlarmManager alarmManager3 = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager3.setRepeating(AlarmManager.RTC_WAKEUP,Calendar_Object3.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7,pendingIntent3);
		
				
				
				Calendar Calendar_Object4 = Calendar.getInstance();
				Calendar_Object4.set(Calendar.DAY_OF_WEEK, dia2);
				Calendar_Object4.set(Calendar.HOUR_OF_DAY, 18);
				Calendar_Object4.set(Calendar.MINUTE, 0);
				Calendar_Object4.set(Calendar.SECOND, 0);
		
				Intent myIntent4 = new Intent(this,Reciber.class);
				id_alarm++;
				PendingIntent pendingIntent4 =PendingIntent.getBroadcast(this,idAlarm(), myIntent4,PendingIntent.FLAG_CANCEL_CURRENT);
		
				AlarmManager alarmManager4 = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager4.setRepeating(AlarmManager.RTC_WAKEUP,Calendar_Object4.getTimeInMillis(),AlarmManager.INTERVAL_DAY*7,pendingIntent4);
		
				
				
			}
	
	
	
		private int idAlarm() {
		// Math.random()*94 is in [0, 94), so the request code falls between 5 and 98 inclusive.
		return (int)(Math.random()*94)+5;//numero aleatorio entre 5 y 98
	}
	
	
	
	@Override
	public void onBackPressed() {  //método que se activa al presionar botón "hacia atrás"
		Intent backtoHome = new Intent(Intent.ACTION_MAIN);  //invoco al home del Intent
	    backtoHome.addCategory(Intent.CATEGORY_HOME);  
	    backtoHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	    startActivity(backtoHome);  
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_car, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item falls through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
