// Stand-in for AMap's WalkRouteResult: walking routes are never searched, so it carries nothing.
package com.amap.api.services.route;

/**
 * Empty, unlike the library's result, which holds the walking paths found.
 */
public class WalkRouteResult {
}
