// Stand-in for AMap's BusRouteResult: bus routes are never searched, so it carries nothing.
package com.amap.api.services.route;

public class BusRouteResult {
}
