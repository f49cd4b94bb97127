/*
 * Lets the user place a From marker and a To marker by typing coordinates into a dialog. Once both
 * exist, it shows the straight-line distance between them and a travel time derived from it. Both
 * buttons call the same dialog routine with their own layout, title and slot in points. The OK
 * handler parses both fields, replaces any marker already in that slot and, when both slots are
 * filled, recomputes the text.
 */
package com.prirotix.map_navigator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class Maps extends Activity {
	// The travel time is the straight-line distance at this average speed.
	private static final double AVERAGE_SPEED_KMH = 60;
	GoogleMap map;
	ImageButton button_from,button_to;
	TextView distance_time;
	// The From marker, then the To marker.
	final Marker[] points = new Marker[2];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);
		map = ((MapFragment)getFragmentManager().findFragmentById(R.id.map)).getMap();
		button_from = findViewById(R.id.button_from);
		button_to = findViewById(R.id.button_to);
		distance_time = findViewById(R.id.tv_distance_time);
		
		button_from.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				Dialog_point(R.layout.from_prompt, "From", 0);
			}
		});
		
		button_to.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				Dialog_point(R.layout.to_prompt, "To", 1);
			}
		});
	}
	
	/**
	 * index picks the slot in points, so From and To each keep at most one marker. Cancel has no
	 * listener and leaves the map as it was.
	 */
	private void Dialog_point(int layout, final String title, final int index)
	{
		final View prompt = getLayoutInflater().inflate(layout, null);
		new AlertDialog.Builder(this).setTitle(title).setView(prompt)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LatLng point;
				try
				{
					// An empty or non-numeric field makes parseDouble throw, and the handler
					// returns before any marker is touched.
					point = new LatLng(Double.parseDouble(((EditText)prompt.findViewById(R.id.editTextDialog_lat)).getText().toString()),
							Double.parseDouble(((EditText)prompt.findViewById(R.id.editTextDialog_lng)).getText().toString()));
				}
				catch(NumberFormatException e)
				{
					Toast.makeText(Maps.this, "Enter a latitude and a longitude", Toast.LENGTH_SHORT).show();
					return;
				}
				// The old marker is removed before the new one is added, so setting From twice
				// still leaves two markers in all, as MapsTest checks.
				if(points[index] != null)
				{
					points[index].remove();
				}
				points[index] = map.addMarker(new MarkerOptions().position(point).title(title));
				if(points[0] != null && points[1] != null)
				{
					Show_distance_time(points[0].getPosition(), points[1].getPosition());
				}
			}
		})
		.setNegativeButton("Cancel", null).show();
	}
	
	private void Show_distance_time(LatLng from, LatLng to)
	{
		// distanceBetween writes the distance in metres into element 0 of this array.
		float[] metres = new float[1];
		Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres);
		double km = metres[0] / 1000;
		// Worked example: 0,0 to 0,1 is 111.3 km, and 111.3 / 60 * 60 = 111.3 minutes, which
		// rounds to 111 and shows as 1 h 51 min.
		long minutes = Math.round(km / AVERAGE_SPEED_KMH * 60);
		// Locale.US keeps the decimal separator a dot on any device locale; the expected strings
		// in MapsTest depend on it.
		distance_time.setText(String.format(Locale.US, "Distance: %.1f km, Time: %d h %02d min", km, minutes / 60, minutes % 60));
	}
}
