/*
 * Runs the search screens against the web service's answers and checks what reaches the screen.
 * search builds a screen, types a place and clicks search. Because the answer comes back on a
 * background thread, waitFor sleeps and idles the main looper until a condition holds, which lets
 * the work posted by runOnUiThread run.
 */
package com.prirotix.map_navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Searches against the web services stand-in that Maven starts. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private static <T extends Maps_latlong> T search(Class<T> screen, String place) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		((EditText) activity.findViewById(R.id.editText_search)).setText(place);
		activity.findViewById(R.id.button_search).performClick();
		return activity;
	}

	/** Runs the main looper until the search thread's answer shows, ten seconds at most. */
	private static void waitFor(BooleanSupplier shown) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds. If the condition never holds, the loop just
		// ends and the asserts that follow fail.
		for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void latLngOfAPlace() throws InterruptedException {
		Maps_latlong activity = search(Maps_latlong.class, "paris");
		TextView result = activity.findViewById(R.id.textView1);
		waitFor(() -> result.length() > 0);
		// The text joins the doubles as Java prints them, so 48.8566 appears unchanged.
		assertEquals("Lat: 48.8566, Lng: 2.3522", result.getText().toString());
		assertEquals(1, activity.map.markers.size());
		// The camera target is the found point itself, so an exact comparison with delta 0 holds.
		assertEquals(2.3522, activity.map.camera.target.longitude, 0);
	}

	@Test
	public void anEmptyFieldOrAnUnknownPlaceShowsAToast() throws InterruptedException {
		search(Maps_latlong.class, " ");
		// A blank name is rejected during the click itself, with no thread started, so no waiting
		// is needed.
		assertEquals("Enter a place name", ShadowToast.getTextOfLatestToast());
		search(Maps_latlong.class, "Atlantis");
		// A second toast means the search thread's answer for Atlantis has arrived.
		waitFor(() -> ShadowToast.shownToastCount() > 1);
		assertEquals("Place not found: Atlantis", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weatherOfAPlace() throws InterruptedException {
		search(Maps_weather.class, "Tokyo");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] views = { R.id.text_location, R.id.text_temp, R.id.text_wind, R.id.text_humidity, R.id.text_weather };
		// The expected texts follow the labels and units that Maps_weather writes.
		String[] texts = { "Location: Tokyo", "Temperature: 18.4 °C", "Wind: 2.2 m/s", "Humidity: 60 %", "Weather: clear sky" };
		for (int i = 0; i < views.length; i++) {
			assertEquals(texts[i], ((TextView) dialog.findViewById(views[i])).getText().toString());
		}
	}
}
