/* Stand-in for Google Maps' map fragment: its view is a plain placeholder, and its map keeps what it is given. */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only a labelled block of colour, where Google's MapFragment shows the map itself.
		TextView view = new TextView(getActivity());
		view.setText("Map");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9));
		return view;
	}

	public final GoogleMap getMap() {
		return map;
	}
}
