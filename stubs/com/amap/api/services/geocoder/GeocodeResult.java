// Stand-in for AMap's GeocodeResult: forward geocoding is not used by the app, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
