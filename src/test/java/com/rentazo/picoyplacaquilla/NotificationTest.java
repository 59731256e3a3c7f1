/*
 * Checks the three ways a "Tienes Pico y Placa" notification gets posted: Reciber on a broadcast,
 * and NotificationService and ServicePicoYplaca when started. It also checks that Home starts a
 * service the manifest resolves. Notifications are read from Robolectric's shadow of the
 * application's NotificationManager and looked up by id 1.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private static NotificationManager notificationManager() {
		return (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static ShadowNotificationManager notificaciones() {
		return shadowOf(notificationManager());
	}

	/**
	 * Fails if there is no notification with id 1 or if its title differs.
	 */
	private static void assertTienesPicoYplaca() {
		assertEquals("Tienes Pico y Placa", shadowOf(notificaciones().getNotification(1)).getContentTitle());
	}

	@Test
	public void reciberNotifiesOnlyWhenAPlateIsRestrictedOnHomesDay() {
		Home home = HomeTest.home("ABC-123");
		Application app = RuntimeEnvironment.getApplication();
		// The day is set through Home before each broadcast: Tuesday leaves ABC-123 free and
		// Monday restricts it, so only the second broadcast may notify.
		HomeTest.showDay(home, "MARTES");
		app.sendBroadcast(new Intent(app, Reciber.class));
		// The broadcast is delivered on the main looper, which must be idled before notifications
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notificaciones().size());

		HomeTest.showDay(home, "LUNES");
		app.sendBroadcast(new Intent(app, Reciber.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertTienesPicoYplaca();
	}

	@Test
	public void notificationServiceAndServicePicoYplacaPostWhenStarted() {
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		assertTienesPicoYplaca();

		// Clearing all notifications between the two services proves that the second one comes
		// from ServicePicoYplaca and not from the first service.
		notificationManager().cancelAll();
		assertEquals(0, notificaciones().size());
		Robolectric.buildService(ServicePicoYplaca.class).create().startCommand(0, 1);
		assertTienesPicoYplaca();
	}

	@Test
	public void homeStartsTheRegisteredServicePicoYplaca() {
		Home home = HomeTest.home("ABC-123");
		home.iniciarServicio();
		Intent servicio = shadowOf(home).getNextStartedService();
		assertEquals(ServicePicoYplaca.class.getName(), servicio.getComponent().getClassName());
		// resolveService returns null when the manifest declares no matching service, so both
		// services must be registered.
		assertNotNull(home.getPackageManager().resolveService(servicio, 0));
		assertNotNull(home.getPackageManager().resolveService(new Intent(home, NotificationService.class), 0));
	}
}
