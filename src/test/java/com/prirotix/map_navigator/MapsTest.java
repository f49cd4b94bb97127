/*
 * Drives the Maps screen through its coordinate dialogs and checks the distance text and the
 * markers the map keeps. enter clicks a button, fills the latest AlertDialog and presses OK, then
 * idles the main looper so any posted work is done before the asserts.
 */
package com.prirotix.map_navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	private final Maps activity = Robolectric.buildActivity(Maps.class).setup().get();

	private void enter(int button, String lat, String lng) {
		activity.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialog_lat)).setText(lat);
		((EditText) dialog.findViewById(R.id.editTextDialog_lng)).setText(lng);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fromAndToShowDistanceAndTime() {
		TextView distance_time = activity.findViewById(R.id.tv_distance_time);
		enter(R.id.button_from, "0", "0");
		// With only From set, nothing is computed and the text stays empty.
		assertEquals("", distance_time.getText().toString());
		enter(R.id.button_to, "0", "1");
		// One degree of longitude on the equator is 111.3 km; at 60 km/h that is 111 minutes.
		assertEquals("Distance: 111.3 km, Time: 1 h 51 min", distance_time.getText().toString());
		// Setting From again moves its marker.
		enter(R.id.button_from, "1", "1");
		// The time is unchanged because 110.6 km also rounds to 111 minutes.
		assertEquals("Distance: 110.6 km, Time: 1 h 51 min", distance_time.getText().toString());
		assertEquals(2, activity.map.markers.size());
	}

	@Test
	public void anEmptyFieldSetsNothing() {
		// An empty latitude fails to parse, so OK only shows the toast and adds no marker.
		enter(R.id.button_from, "", "1");
		assertEquals("Enter a latitude and a longitude", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.map.markers.isEmpty());
	}
}
