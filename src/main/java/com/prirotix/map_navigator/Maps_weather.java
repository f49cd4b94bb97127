/*
 * Extends the place search so that, once a place is found, the weather at its coordinates is
 * fetched and shown in a dialog of five lines. Found runs on the search thread, so the second
 * request happens there too, and only the dialog is built on the UI thread.
 */
package com.prirotix.map_navigator;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class Maps_weather extends Maps_latlong {
	/** Shows the place found as Maps_latlong does, then asks the weather service for it. */
	@Override
	protected void Found(String address, LatLng point) throws IOException, JSONException
	{
		// super.Found only posts the map update to the UI thread and returns, so the weather
		// request starts without waiting for it.
		super.Found(address, point);
		// units=metric makes the service report Celsius and metres per second, which match the
		// labels below.
		JSONObject weather = Ask("/data/2.5/weather?lat=" + point.latitude + "&lon=" + point.longitude + "&units=metric");
		JSONObject main = weather.getJSONObject("main");
		final String[] texts = {
				"Location: " + weather.getString("name"),
				"Temperature: " + main.getDouble("temp") + " °C",
				"Wind: " + weather.getJSONObject("wind").getDouble("speed") + " m/s",
				"Humidity: " + main.getInt("humidity") + " %",
				"Weather: " + weather.getJSONArray("weather").getJSONObject(0).getString("description") };
		// views[i] receives texts[i], so both arrays must keep the same length and order.
		final int[] views = { R.id.text_location, R.id.text_temp, R.id.text_wind, R.id.text_humidity, R.id.text_weather };
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Dialog temperature_dialog = new Dialog(Maps_weather.this);
				temperature_dialog.setTitle("Weather");
				temperature_dialog.setContentView(R.layout.dialog_temperature);
				for(int i = 0; i < views.length; i++)
				{
					((TextView)temperature_dialog.findViewById(views[i])).setText(texts[i]);
				}
				temperature_dialog.show();
			}
		});
	}
}
