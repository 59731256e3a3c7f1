package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

 public class Splash extends Activity {
 /**
  * The timer task runs 2000 ms after onCreate, on the Timer's background thread, not on the UI
  * thread.
  */
 private final long delay = 2000;  //Duración 2 segundos
 private Timer timer = new Timer();
 private TimerTask taskBackground;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			setContentView(R.layout.activity_splash);
			
			//Manejador de la conexion a la Base de Datos
			final SQLiteHelper helper = new SQLiteHelper(this);
			
			// The database is opened here and closed on each route of the timer task.
			final SQLiteDatabase db = helper.getWritableDatabase();
			
			new PicoYplaca(this);
			
			animate();
			taskBackground = new TimerTask(){
	     		public void run(){
	     			boolean swTutorial = getSharedPreferences("var_app",Context.MODE_PRIVATE).getBoolean("tutorial",false);
	     			// Routing: tutorial not seen goes to Tutorial; seen with no vehicles goes to
	     			// Register; seen with vehicles goes to Principal.
	     			if(swTutorial){
	     				//pregunto si existen placas en el sistema
	     				//retorna true si existen
	     				boolean sw = helper.existenCarros(db);
	     				db.close();
	     				// No vehicles means the app was left during registration after the
	     				// tutorial flag was set, so registration is shown again.
	     				if(!sw){
	     					//se muestra la pantalla del registro
	     					finish();	//cierra la pantalla de inicio
		    				Intent mainIntent = new Intent().setClass(Splash.this,Register.class);
		    				startActivity(mainIntent);
		    				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    				}
		    				else{			    				
			    				finish();
			    				Intent mainIntent = new Intent().setClass(Splash.this,Principal.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    				startActivity(mainIntent);
			    				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    				}
	     			}else{
	     					//si nunca se ha iniciado la aplicacion entonces se mostra el tutorial
	     					db.close();
	     					finish();
		    				Intent tutorial = new Intent().setClass(Splash.this,Tutorial.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    				startActivity(tutorial);
	     			}
	     		}
			};						
			timer.schedule(taskBackground, delay);
	}
	
	@Override
	protected void onDestroy() {
		// Leaving before the 2 s are up cancels the pending route.
		timer.cancel();
		super.onDestroy();
	}
	
	private void animate() {
		ImageView imgView =(ImageView)findViewById(R.id.backgroundSplash);
		imgView.setVisibility(View.VISIBLE);
		imgView.setBackgroundResource(R.drawable.frame_animation);
		final AnimationDrawable frame = (AnimationDrawable) imgView.getBackground();
		// Stops the animation and then restarts it only when it was not already running.
		if (frame.isRunning()) {
            frame.stop();
        } else {
            frame.stop();
            frame.start();
        }   
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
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
