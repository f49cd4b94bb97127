/*
 * Robolectric tests of the Graphical_Interface start screen. They check its four buttons and the
 * banner as the last child, and which screen each button starts when Wi-Fi is left as it is. They
 * also cover the dialog shown when Wi-Fi is disabled, the links opened by the other-apps button
 * and the About dialog, and the options menu. The helpers read the intents the activity started,
 * one per call.
 */
package com.prirotix.map_navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GraphicalInterfaceTest {
	/**
	 * JUnit creates a new instance for each test, so every test starts from a freshly set-up
	 * activity.
	 */
	private final Graphical_Interface activity = Robolectric.buildActivity(Graphical_Interface.class).setup().get();

	/**
	 * getNextStartedActivity removes the intent it returns, so calls must follow the clicks in the
	 * same order.
	 */
	private void assertStarted(Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private void assertViewed(String uri) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/**
	 * Matching ignores case and accepts views whose text contains the given text. get(0) throws if
	 * no view matches.
	 */
	private static void click(View root, String text) {
		ArrayList<View> views = new ArrayList<View>();
		root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	@Test
	public void startShowsFourButtonsAndTheBanner() {
		for (int id : new int[] { R.id.button_find_latlng, R.id.button_find_dist, R.id.button_find_weather, R.id.button_other }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		ViewGroup layout = activity.findViewById(R.id.RelativeLayout1);
		// The banner must stay the last child of the layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void withWifiOnEachButtonStartsItsScreen() {
		activity.findViewById(R.id.button_find_latlng).performClick();
		assertStarted(Maps_latlong.class);
		activity.findViewById(R.id.button_find_dist).performClick();
		assertStarted(Maps.class);
		activity.findViewById(R.id.button_find_weather).performClick();
		assertStarted(Maps_weather.class);
	}

	@Test
	public void withWifiOffTheDialogCancelsOrTurnsWifiOnAndStartsTheScreen() {
		WifiManager wifi = (WifiManager) activity.getBaseContext().getSystemService(WifiManager.class);
		// Only the shadow's Wi-Fi state changes; the click below must then show a dialog instead
		// of starting a screen.
		shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLED);
		activity.findViewById(R.id.button_find_weather).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_cancel1).performClick();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog and starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.button_find_latlng).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// This button must both enable Wi-Fi and go on to the screen that was clicked, closing the
		// dialog.
		dialog.findViewById(R.id.btn_wiefieOn).performClick();
		assertTrue(wifi.isWifiEnabled());
		assertStarted(Maps_latlong.class);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void otherAppsOpensTheDeveloperPage() {
		activity.findViewById(R.id.button_other).performClick();
		assertViewed("https://play.google.com/store/apps/developer?id=sampledev&hl=en");
	}

	@Test
	public void aboutDialogStartsMapsAndOpensMoreApps() {
		click(activity.getWindow().getDecorView(), "About");
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.findViewById(R.id.about_ImageView01).isShown());
		click(about.getWindow().getDecorView(), "Start");
		assertStarted(Maps.class);
		click(about.getWindow().getDecorView(), "More Apps");
		assertViewed("market://search?q=sampledev");
	}

	@Test
	public void optionsMenuInflates() {
		Menu menu = new RoboMenu(activity);
		// RoboMenu supplies a menu without a real window, so onCreateOptionsMenu can be called
		// directly.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
