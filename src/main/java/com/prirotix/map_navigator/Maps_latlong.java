/*
 * Looks up a typed place name through a geocoding web service and shows its latitude and
 * longitude, a marker and a camera move on the map. The click handler rejects a blank name and
 * then runs the request on a new thread. Ask fetches and parses the JSON, while Found and
 * Show_toast hand results back to the UI thread through runOnUiThread. Found and Ask are
 * protected, so a subclass can do more work once a place is found.
 */
package com.prirotix.map_navigator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Maps_latlong extends Activity {
	GoogleMap map;
	EditText search;
	ImageButton button_search;
	TextView latlng;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latlong);
		map = ((MapFragment)getFragmentManager().findFragmentById(R.id.map)).getMap();
		search = findViewById(R.id.editText_search);
		button_search = findViewById(R.id.button_search);
		latlng = findViewById(R.id.textView1);
		
		button_search.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// trim makes a name made only of spaces count as empty.
				final String place = search.getText().toString().trim();
				if(place.length() == 0)
				{
					Toast.makeText(Maps_latlong.this, "Enter a place name", Toast.LENGTH_SHORT).show();
					return;
				}
				// The geocoding service is asked off the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try
						{
							// Encoding the name keeps spaces and symbols in it from breaking the
							// query string.
							JSONObject answer = Ask("/maps/api/geocode/json?address=" + URLEncoder.encode(place, "UTF-8"));
							// Any status other than OK, such as ZERO_RESULTS for an unknown name,
							// gives a toast and no marker.
							if(!answer.getString("status").equals("OK"))
							{
								Show_toast("Place not found: " + place);
								return;
							}
							// Only the first result is used, even when the service returns
							// several.
							JSONObject result = answer.getJSONArray("results").getJSONObject(0);
							JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
							Found(result.getString("formatted_address"), new LatLng(location.getDouble("lat"), location.getDouble("lng")));
						}
						catch(IOException | JSONException e)
						{
							Show_toast("Search failed: " + e.getMessage());
						}
					}
				}).start();
			}
		});
	}
	
	/** Called on the search thread with the place found. */
	protected void Found(final String address, final LatLng point) throws IOException, JSONException
	{
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				latlng.setText("Lat: " + point.latitude + ", Lng: " + point.longitude);
				map.addMarker(new MarkerOptions().position(point).title(address));
				// The camera centres on the found point at zoom level 10.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 10));
			}
		});
	}
	
	/** Asks the web services, at the base URL that the system property services.url gives, for JSON. */
	protected JSONObject Ask(String path) throws IOException, JSONException
	{
		// The property is read on each call. If it is unset, the string begins with null, new URL
		// throws MalformedURLException (an IOException) and the search ends in the failure toast.
		try(InputStream in = new URL(System.getProperty("services.url") + path).openStream();
				Scanner text = new Scanner(in, "UTF-8"))
		{
			// With the start-of-input delimiter \A, next() returns the whole response body as one
			// token.
			return new JSONObject(text.useDelimiter("\\A").next());
		}
	}
	
	/**
	 * Can be called from the search thread; the toast itself is always shown on the UI thread.
	 */
	protected void Show_toast(final String text)
	{
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(Maps_latlong.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
