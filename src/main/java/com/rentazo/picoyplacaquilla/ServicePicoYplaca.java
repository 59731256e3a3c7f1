/*
 * Posts the same pico-y-placa notification as Reciber, but every time the service is started and
 * without checking any vehicle first. onStart calls lanzarNotificacion, which builds a
 * notification that reopens Principal when tapped; isServiceRunning scans the running services for
 * this class's name.
 */
package com.rentazo.picoyplacaquilla;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

	/**
	 * Starting this service posts the "Tienes Pico y Placa" notification, as NotificationService does.
	 */
	public class ServicePicoYplaca extends Service {
	
		@Override
		public IBinder onBind(Intent intent) {
			// Returning null means no client can bind, so the service can only be started.
			return null;
		}
		
		public void onCreate() {
			super.onCreate();
		}
	
		//Es invocado justo antes de que el servicio sea iniciado.
		@Override
		public void onStart(Intent intent, int startId) {
			lanzarNotificacion();
		}

	private void lanzarNotificacion() {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notManager = (NotificationManager) getSystemService(ns);
	
		int icono = R.drawable.ic_notification;
		CharSequence textoEstado = "Pico Y Placa Quilla";
		long hora = System.currentTimeMillis(); 

		Notification notif = new Notification(icono,
				textoEstado,hora);

		CharSequence titulo = "Tienes Pico y Placa";
		CharSequence descripcion = "Uno de Tus Vehiculos tiene pico y placa";

		Intent notIntent = new Intent(getApplicationContext(),
				Principal.class);
		notIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent contIntent = PendingIntent.getActivity(this, 
				0, notIntent, 0);

		notif.setLatestEventInfo(this, titulo,
				descripcion, contIntent);

		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notif.defaults |= Notification.DEFAULT_ALL;
		// Posting under id 1 replaces any notification still showing with that id, including one
		// from Reciber.
		notManager.notify(1, notif);
	}
	//Metodo para verificar si el servicio se esta ejecutando
	public boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; the match is on the fully qualified
		// class name, so it returns true only while this exact class is running.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (ServicePicoYplaca.class.getName().equals(service.service.getClassName())) {
		        return true;
		    }
		}
		return false;
	}
}
