package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen with social links and a checkbox that turns the daily 6:00 and 18:00 alarms on or off.
 */
public class Config extends Activity {
	
	private ImageButton btn_fb;
	private ImageButton btn_tw;
	private ImageButton btn_instagram;
	private CheckBox btn_notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		btn_fb=(ImageButton)findViewById(R.id.imgbtn_Fb);
		btn_instagram=(ImageButton) findViewById(R.id.imgbtn_intagram);
		btn_tw=(ImageButton) findViewById(R.id.imgbtn_tw);
		btn_notification=(CheckBox)findViewById(R.id.checkBox1);
		
		btn_fb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/examplepage"));
				startActivity(browserIntent);
			}
		});
		btn_tw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/ExampleUser"));
				startActivity(browserIntent);
			}
		});
		//QUITAR NOTIFICACION 
		SharedPreferences prefs =getSharedPreferences("var_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("notification",true);
		editor.commit();
		if(btn_notification.isChecked()==false){
			editor.putBoolean("notification",false);
			editor.commit();
			//quitar notificacion de 6AM
		    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
			Intent updateServiceIntent = new Intent(this, Reciber.class);
			// Request codes 0 and 1 are the same ones used for the 6:00 and 18:00 alarms set in
			// the checkbox listener below.
			PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(this, 0, updateServiceIntent, 0);
			//quitar notificacion de 6PM
			  AlarmManager alarmManager2 = (AlarmManager)getSystemService(ALARM_SERVICE);
			  Intent updateServiceIntent2 = new Intent(this, Reciber.class);
			  PendingIntent pendingUpdateIntent2 = PendingIntent.getBroadcast(this, 1, updateServiceIntent2, 0);
			  //Ejecutamos 
			  try {
				  alarmManager.cancel(pendingUpdateIntent);
				  alarmManager2.cancel(pendingUpdateIntent2);
			  }
			  catch(Exception e) {}
		}
		// Reacts to every change of the checkbox, including changes made by the user.
		btn_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
					if(btn_notification.isChecked()==false){
						//quitar notificacion de 6AM
					    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
						Intent updateServiceIntent = new Intent(Config.this, Reciber.class);
						PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(Config.this, 0, updateServiceIntent, 0);
						//quitar notificacion de 6PM
						  AlarmManager alarmManager2 = (AlarmManager)getSystemService(ALARM_SERVICE);
						  Intent updateServiceIntent2 = new Intent(Config.this, Reciber.class);
						  PendingIntent pendingUpdateIntent2 = PendingIntent.getBroadcast(Config.this, 1, updateServiceIntent2, 0);
						  
						  //Ejecutamos 
						  try {
							  alarmManager.cancel(pendingUpdateIntent);
							  alarmManager2.cancel(pendingUpdateIntent2);
							  Toast.makeText(getApplicationContext(),"Notificaciones Desactivadas", Toast.LENGTH_LONG).show();
						  }
						  catch(Exception e) {}
				
					}
					// Checking the box stores the flag as true if it was false, then sets the alarms.
					if(btn_notification.isChecked()==true){
						SharedPreferences pre=getSharedPreferences("var_app", Context.MODE_PRIVATE);
						boolean notification=pre.getBoolean("notification",false);
						if(notification==false){
							SharedPreferences prefs =getSharedPreferences("var_app", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=prefs.edit();
							editor.putBoolean("notification",true);
							editor.commit();}
						//crear la alarma para activar la notificacion
						////*****************6AM****************************/////////
						
						Calendar Calendar_Object = Calendar.getInstance();
						Calendar_Object.set(Calendar.HOUR_OF_DAY, 6);
						Calendar_Object.set(Calendar.MINUTE, 0);
						Calendar_Object.set(Calendar.SECOND, 0);
				
						//quien llama a lo que se ejecuta
						Intent myIntent = new Intent(Config.this,Reciber.class);
						// Request code 0 identifies the 6:00 alarm; code 1 is used for 18:00.
						PendingIntent pendingIntent = PendingIntent.getBroadcast(Config.this,0, myIntent,0);
				
						AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
						//configurar intervalo
						if (Calendar_Object.getTimeInMillis() < System.currentTimeMillis()) {
							Calendar_Object.add(Calendar.HOUR, 24);
						}
						// Repeats daily from the first trigger.
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar_Object.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
						///////******************   6PM  ******************************************///////////////////////////
						Calendar Calendar_Object2 = Calendar.getInstance();
						Calendar_Object2.set(Calendar.HOUR_OF_DAY, 18);
						Calendar_Object2.set(Calendar.MINUTE, 0);
						Calendar_Object2.set(Calendar.SECOND, 0);
				
						Intent myIntent2 = new Intent(Config.this,Reciber.class);
						PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Config.this,1, myIntent2,0);
				
						AlarmManager alarmManager2 = (AlarmManager) getSystemService(ALARM_SERVICE);
						if (Calendar_Object2.getTimeInMillis() < System.currentTimeMillis()) {
							Calendar_Object2.add(Calendar.HOUR, 24);
						}
						alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, Calendar_Object2.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pendingIntent2);
						//TODO COMO HACER, PARA QUE ME SUME UN DIA POR CALENDAR AL MISMO TIEMPO
						Toast.makeText(getApplicationContext(),"Notificaciones Activadas", Toast.LENGTH_LONG).show();
							
					}
				}
			}
		
		);
		
		
	}

		
	/**
	 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. If today matches dia1, dia2 is
	 * returned unchanged; otherwise the result is (today-7)+dia1. For example, today Wednesday (4)
	 * with dia1 2 gives -1.
	 */
	private int diasASumar (int dia1,int dia2){
     GregorianCalendar obj = new GregorianCalendar();  
     int diaSem=obj.get(Calendar.DAY_OF_WEEK); //este me permite sacar dia de la semana , como vienen 1,2,... domingo .. saabado
     if(dia1==diaSem)
     		return dia2; //si es igual no hay corriemitno de dias
     else {
       return (diaSem-7)+dia1;
     }
	}
	private void proximoPicoyPlaca(){
	}
		
		
		
	/**
	 * Back opens the home screen instead of returning to the previous activity.
	 */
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
		getMenuInflater().inflate(R.menu.calendar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
