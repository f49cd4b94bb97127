/* Stand-in for Google Maps' marker: it stays in its map's list of markers until removed. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
	private final List<Marker> markers;
	private final MarkerOptions options;

	public Marker(List<Marker> markers, MarkerOptions options) {
		this.markers = markers;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void remove() {
		markers.remove(this);
	}
}
