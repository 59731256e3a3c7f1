/*
 * Handles a broadcast by asking a newly built Home whether TienesPicoYplaca is true and, only
 * then, posting a status-bar notification that opens Principal when tapped.
 */
package com.rentazo.picoyplacaquilla;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Reciber extends BroadcastReceiver{

	@Override
	  public void onReceive(Context context, Intent intent) {
	      Home home = new Home();
	    boolean notificar  = home.TienesPicoYplaca();
	    if (notificar){
	    String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notManager = (NotificationManager) context.getSystemService(ns);
	
		int icono = R.drawable.ic_notification;
		CharSequence textoEstado = "Pico Y Placa Quilla";
		long hora = System.currentTimeMillis(); 

		Notification notif = new Notification(icono,textoEstado,hora);
		
		CharSequence titulo = "Tienes Pico y Placa";
		CharSequence mensaje = "Uno de Tus Vehiculos tiene pico y placa";

		Intent notIntent = new Intent(context, Principal.class);
		notIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent contIntent = PendingIntent.getActivity(context, 
				0, notIntent, 0);
		
		notif.setLatestEventInfo(context, titulo , mensaje, contIntent);

		// Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL adds the default
		// sound, vibration and lights.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notif.defaults |= Notification.DEFAULT_ALL;
		// Id 1 is also the one ServicePicoYplaca uses, so a new post replaces a notification still
		// shown from either source.
		notManager.notify(1, notif);
	    }		
   }

}
