// Stand-in for the AdColony SDK's zone, handed to a listener when a request is not filled.
package com.adcolony.sdk;

public class AdColonyZone {
}
