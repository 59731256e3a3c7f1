/*
 * Checks that the skip button and the finish button of Tutorial each finish it and start Register.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void saltarAndFinalizarEachOpenRegister() {
		// A new Tutorial is built for each button, because the first click finishes the activity.
		for (int boton : new int[] { R.id.btnSaltar, R.id.btnFinalizar }) {
			Activity tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
			tutorial.findViewById(boton).performClick();
			assertTrue(tutorial.isFinishing());
			assertEquals(Register.class.getName(),
					shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
