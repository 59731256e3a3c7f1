/*
 * Posts a notification each time the service is started, using the Notification constructor and
 * setLatestEventInfo; tapping it opens Principal and dismisses the notification.
 */
package com.rentazo.picoyplacaquilla;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {
	

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Runs on every start request, so each start posts again; the fixed id 1 passed to notify
        // makes each new notification replace the previous one instead of stacking.
        lanzarNotificacion();
    }

    private void lanzarNotificacion() {
    
    	 NotificationManager notManager;
    	 String ns = Context.NOTIFICATION_SERVICE;
    	 notManager = (NotificationManager) getSystemService(ns);
    	 CharSequence mensaje1 = "Pico Y Placa Quilla";
                int icono = R.drawable.ic_notification;
    	 
    	 
    	 Notification notif = new Notification(icono, mensaje1, System.currentTimeMillis());
    	 Context contexto = getApplicationContext();
    	    CharSequence titulo = "Tienes Pico y Placa";
    	    CharSequence descripcion = "Uno de Tus Vehiculos tiene pico y placa";
    	    
    	    Intent miIntent = new Intent(contexto, Principal.class);
    	    miIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, miIntent, 0);
    	    
    	    notif.setLatestEventInfo(this, titulo, descripcion, pendingIntent);
    	    notif.flags |= Notification.FLAG_AUTO_CANCEL;
    	    // DEFAULT_ALL adds the default sound, vibration and lights.
    	    notif.defaults |= Notification.DEFAULT_ALL;
    	    notManager.notify(1, notif);

    }
    
    /**
     * Checks by class name whether a ServicePicoYplaca appears among the running services,
     * returning on the first match.
     */
    public boolean isServiceRunning() {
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
    
}
