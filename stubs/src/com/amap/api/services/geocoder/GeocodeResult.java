// Stand-in for the AMap search SDK: the answer to a forward geocode (not requested by the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
