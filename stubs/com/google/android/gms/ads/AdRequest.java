/* Stand-in for Google's ad request: it carries nothing, as no ad is served. */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public Builder tagForChildDirectedTreatment(boolean tag) {
			// The tag is dropped here, whereas Google's builder records it on the request.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
