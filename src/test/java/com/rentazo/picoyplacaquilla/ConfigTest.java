/*
 * Tests the configuration tab: its notifications checkbox, reached through Principal's TabHost
 * after a real registration, and its two social buttons, which must fire ACTION_VIEW intents.
 * Alarm state is read through RegisterTest.alarmasReciber, which keeps only the alarms whose
 * intent targets Reciber.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	@Test
	public void checkboxCancelsAndReschedulesTheDailyAlarms() throws Exception {
		// Registering first schedules the two daily alarms and yields the intent that Register
		// starts, which SplashTest.launch turns into a running Principal, so the checkbox starts
		// checked against real alarms.
		Register register = RegisterTest.register("Ana", "Carro", "ABC", "123");
		assertEquals(2, RegisterTest.alarmasReciber().size());
		Principal principal = (Principal) SplashTest.launch(shadowOf(register).getNextStartedActivity());
		TabHost tabHost = principal.getTabHost();
		tabHost.setCurrentTabByTag("config");
		CheckBox notificaciones = tabHost.getCurrentView().findViewById(R.id.checkBox1);
		assertTrue(notificaciones.isChecked());

		// The first click unchecks the box and must cancel both Reciber alarms; the second
		// rechecks it and must schedule two again, so the toggle can be repeated.
		notificaciones.performClick();
		assertTrue(RegisterTest.alarmasReciber().isEmpty());
		// Robolectric's PendingIntent.equals ignores the kind, so a service PendingIntent would
		// cancel the broadcast alarms here too; on a device it cancels nothing.
		assertNull(PendingIntent.getService(principal, 0, new Intent(principal, Reciber.class), PendingIntent.FLAG_NO_CREATE));
		assertEquals("Notificaciones Desactivadas", ShadowToast.getTextOfLatestToast());

		notificaciones.performClick();
		assertEquals(2, RegisterTest.alarmasReciber().size());
		assertEquals("Notificaciones Activadas", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookAndTwitterOpenTheBrowser() {
		// Config can be built on its own; each click is read back as the next started activity, in
		// click order.
		Activity config = Robolectric.buildActivity(Config.class).setup().get();
		config.findViewById(R.id.imgbtn_Fb).performClick();
		Intent facebook = shadowOf(config).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/examplepage", facebook.getDataString());
		config.findViewById(R.id.imgbtn_tw).performClick();
		assertEquals("https://twitter.com/ExampleUser", shadowOf(config).getNextStartedActivity().getDataString());
	}
}
