/* Stand-in for Google Maps' map: it draws nothing and keeps the markers and the camera it is given. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	/**
	 * A public list here, whereas Google's GoogleMap draws its markers and does not expose them.
	 */
	public final List<Marker> markers = new ArrayList<Marker>();
	public CameraUpdate camera;

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public final void moveCamera(CameraUpdate update) {
		camera = update;
	}
}
