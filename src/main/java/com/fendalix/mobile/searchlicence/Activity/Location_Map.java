package com.fendalix.mobile.searchlicence.Activity;

/**
 * The map screen opened by Challan_Status (extras latitude and longitude); the same as
 * Map_Activity.
 */
public class Location_Map extends Map_Activity {
}
