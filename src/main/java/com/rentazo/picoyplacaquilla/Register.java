package com.rentazo.picoyplacaquilla;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * First-run registration screen. It saves the user name and one vehicle, then schedules the daily
 * alarms.
 */
public class Register extends ActionBarActivity {
	
	private Button btnRegistrarse;
	private EditText txtNombreusuario, txtseudonimo, letrasplaca, numplacas;
	private TextView txtDia, txtFecha, txtplaca1, txtplaca2, txtplaca3, txtplaca4; 
	
	private TextView txtNum1, txtNum2, txtNum3, txtNum4;
	private PicoYplaca picoyplaca;
	private SQLiteDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		//colocar true en el aplicativo porque paso por el tutorial
		//cualquiera sea la respuesta de saltar o dar finalizar
		SharedPreferences prefs = getSharedPreferences("var_app",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("tutorial",true);
		editor.commit();
		
		//la clase PicoYplaca gestiona y calcula cuando tiene pico y placa
		picoyplaca = new PicoYplaca(this);
		
		//textos donde se colocaron las letras del dia actual y la fecha
		txtDia = (TextView)findViewById(R.id.txtRgtDia);
		txtFecha = (TextView)findViewById(R.id.txtRgtFecha);
	
		//textos donde se puede ver el numero de placa que no tiene pico y placa cada dia
		txtplaca1 = (TextView)findViewById(R.id.txtPlaca1);
		txtplaca2 = (TextView)findViewById(R.id.txtPlaca2);
		txtplaca3 = (TextView)findViewById(R.id.txtPlaca3);
		txtplaca4 = (TextView)findViewById(R.id.txtPlaca4);
		
		//textos donde se puede ver el horario de cada placa si tiene pico y placa cada dia
		txtNum1 = (TextView)findViewById(R.id.txtNumPlaca1);
		txtNum2 = (TextView)findViewById(R.id.txtNumPlaca2);
		txtNum3 = (TextView)findViewById(R.id.txtNumplaca3);
		txtNum4 = (TextView)findViewById(R.id.txtNumPlaca4);
		
		//campos de texto donde se ingesan datos para registrar al usuario
		txtNombreusuario = (EditText)findViewById(R.id.txtRgtNombre);
		txtseudonimo = (EditText)findViewById(R.id.txtNomCarro);
		letrasplaca = (EditText)findViewById(R.id.txtLetrasPlaca);
		numplacas = (EditText)findViewById(R.id.txtNumPlaca);
		
		//array para trabajar todos las placas y el num de placa que no tiene pico y placa 
		//asi es mas faci hacer for e ir de uno en uno trabajando cada uno de los objetos
		TextView[] lblPlacas = {txtplaca1,txtplaca2,txtplaca3,txtplaca4};
		TextView[] lblNumPlaca ={txtNum1,txtNum2,txtNum3,txtNum4}; 
		
		//metodo para llenar los textos de placas y horarios
		assignTextPlacas(lblPlacas,lblNumPlaca);

		//Manejador de la conexion a la Base de Datos
		final SQLiteHelper helper = new SQLiteHelper(this);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		//boton para registrar los datos del usuario
		btnRegistrarse=(Button) findViewById(R.id.btnRegistrarse);
		btnRegistrarse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// A non-short-circuit | is used, so all four fields are read before the test.
					// Any empty field shows the error dialog.
					if (txtNombreusuario.getText().toString().equalsIgnoreCase("") | 
							txtseudonimo.getText().toString().equalsIgnoreCase("") |  
							letrasplaca.getText().toString().equalsIgnoreCase("") | 
							numplacas.getText().toString().equalsIgnoreCase("")) {
						//este mensaje cuando alguno de estos txt se encuentre vacio
						builder.setMessage(txtNombreusuario.getText().toString()+" Debes llenar Todos los campos.")
						.setTitle("ERROR")
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("Aceptar", 
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});		    			
						builder.create();
						builder.show();
					}
					else{
						int flag = 0;
						//validamos las placas
						//3 letras y 3 nums
						if (letrasplaca.getText().toString().length()<3)
							flag = 1;
						if (numplacas.getText().toString().length()<3)
							flag = 1;
						//si la placa no contiene 3 letras y 3 num seguira con el if 
						//Mandado mensaje de error
						if (flag == 1){
							builder.setMessage("La placa debe contener 3 letras y 3 digitos").setTitle("ERROR").setIcon(R.drawable.ic_launcher).setPositiveButton("Aceptar", 
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							builder.create();
							builder.show();
						}
						else{
							//se concatena la placa antes de guardarlo
							String plca = letrasplaca.getText().toString()+"-"+numplacas.getText().toString();
							new Vehiculo(txtseudonimo.toString(), plca);
							//instanciar la propiedad de la clase y tabla
							db = helper.getWritableDatabase();
							//mandamos el objeto con los Keys correspondientes
							ContentValues values = new ContentValues(); 
							values.put("seudonimo", txtseudonimo.getText().toString());
							values.put("placa", plca);						

							//Ingreso del Registro en la bd
							db.insert("vehiculos", null, values);
							db.close();
							//nombre de usuario guardado en la variable de persistencia local
		        			SharedPreferences prefs = getSharedPreferences("var_app",Context.MODE_PRIVATE);
		        			SharedPreferences.Editor editor = prefs.edit();
		        			editor.putString("user",txtNombreusuario.getText().toString());
		        			editor.commit();
							// se manda a la siguiente activity
		        			Intent m = new Intent().setClass(Register.this,Principal.class);
			    			startActivity(m);
							
							Toast msj = Toast.makeText(getApplicationContext(), txtNombreusuario.getText().toString()+" Bienvenido a Tu sistema de control de pico y placa", Toast.LENGTH_LONG);
							msj.show();						
			    			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

							// finish is called before crearAlarma, but numplacas still holds its
							// text, so the alarm can read the plate digit afterwards.
							finish();	
							//se programan las alarmas diarias de aviso
							crearAlarma();
						}
				    }
				} catch (Exception e) {
					Toast err = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
					err.show();
				}
			}
		});
	}
	
	/**
	 * Both arrays must hold at least as many entries as nPlacas. The arrays from picoyplaca must
	 * be that long too, or the loop throws.
	 */
	private void assignTextPlacas(TextView[] placas, TextView[] nPlacas){
		//asignando el dia y fecha al objeto picoyplaca para trabajar
		picoyplaca.setDia(txtDia);
		picoyplaca.setFecha(txtFecha);
		
		picoyplaca.picoYplacaHoy(); //verificar los pico y placas
		
		//tempor. guarda las 4 placas que no tiene pico y placa hoy
		String temp[] = picoyplaca.getPlacas();
		//tempor. guarda los horarios que tiene las 4 placas que no tiene pico y placa hoy
		String temp2[] = picoyplaca.getPlacasText();
		
		int cont = 0;
		while ( cont < nPlacas.length)				
		{//este while permite hacer navegar de uno en uno los txt objetos
			//para reemplazar los txt de cada objeto con la informacion de placas y horario			
			placas[cont].setText(""+temp[cont]);
			nPlacas[cont].setText(""+temp2[cont]);	
			cont++;		
		}
	}	
	/**
	 * Schedules two daily repeating broadcasts to Reciber, at 07:00 and 18:00. Request codes 0 and
	 * 1 keep the two PendingIntents separate, so the second does not replace the first.
	 */
	public void crearAlarma(){
		
		PicoYplaca picoYplaca = new PicoYplaca(this);
		//tercer digito de la placa y guarda los dias con pico y placa
    	Bundle bun = picoYplaca.saberDiasPicoYplaca(
    		Integer.valueOf(String.valueOf(numplacas.getText().toString().charAt(2)))
			);    	
    	// dia1 and dia2 are read but not used in scheduling below; both alarms fire every day.
    	int dia1 = bun.getInt("dia1");
    	int dia2 = bun.getInt("dia2");
		// get a Calendar object with current time
    	Calendar Calendar_Object = Calendar.getInstance();	
    	Calendar_Object.set(Calendar.HOUR_OF_DAY, 7);
    	Calendar_Object.set(Calendar.MINUTE, 0);
    	Calendar_Object.set(Calendar.SECOND, 0);
    	Calendar Calendar2 = Calendar.getInstance();
    	Calendar2.set(Calendar.HOUR_OF_DAY, 18);
    	Calendar2.set(Calendar.MINUTE, 0);
    	Calendar2.set(Calendar.SECOND, 0);
    	Intent myIntent = new Intent(this, Reciber.class);
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 
    		0, myIntent, 0);   		
    	AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    	// If 07:00 has already passed today, the first trigger moves to tomorrow so the alarm does
    	// not fire right away. For example, at 09:30 the first trigger is 07:00 the next day.
    	if (Calendar_Object.getTimeInMillis() < System.currentTimeMillis() )
                Calendar_Object.add(Calendar.HOUR,24);
    	
		//alarma diaria a las 7:00 que despierta el aparato
    	alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
        Calendar_Object.getTimeInMillis() , AlarmManager.INTERVAL_DAY , pendingIntent);
    	
    	Calendar Calendar_Object2 = Calendar.getInstance();    	
    	Calendar_Object2.set(Calendar.HOUR_OF_DAY, 18);
    	Calendar_Object2.set(Calendar.MINUTE, 0);
    	Calendar_Object2.set(Calendar.SECOND, 0);
    	Intent myIntent2 = new Intent(this, Reciber.class);
    	PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 
    		1, myIntent2, 0);
    	AlarmManager alarmManager2 = (AlarmManager)getSystemService(ALARM_SERVICE);
    	if (Calendar_Object2.getTimeInMillis() < System.currentTimeMillis() )
                Calendar_Object2.add(Calendar.HOUR,24);
    	alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP,  
    			Calendar_Object2.getTimeInMillis() , AlarmManager.INTERVAL_DAY , pendingIntent2);
    }
}
