/*
 * Reports device connectivity: whether any network is connected, whether the GPS provider is
 * enabled, and whether a URL answers a HEAD request. The two instance checks use the context given
 * to the constructor, while ping is static and needs no context.
 */
package it.lanvelor.brcgasequipment.utility;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionDetector {
	
	private Context _context;

	public ConnectionDetector(Context context){
	    this._context = context;		
	}
	
	public boolean isInternetConnected() {
		
		ConnectivityManager connectivity = (ConnectivityManager) _context.getApplicationContext()
				  .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
		  // Scans every network the manager knows of and returns true at the first one in the
		  // CONNECTED state; with no networks, or none connected, the method falls through to
		  // false.
		  NetworkInfo[] info = connectivity.getAllNetworkInfo();
		  if (info != null)
		    for (int i = 0; i < info.length; i++)
		      if (info[i].getState() == NetworkInfo.State.CONNECTED)
		      {
		        return true;
		      }
		}
		
        return false;
	}

	public boolean isGpsConnected() {
		LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
		else return false;
	}

	public static boolean ping(String url, final int timeout) {
		// A URL starting with https is requested over plain http instead.
		url = url.replaceFirst("^https", "http");

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// The same timeout, in milliseconds, bounds both connecting and reading.
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("HEAD");

			int responseCode = connection.getResponseCode();
			// Any 2xx or 3xx status counts as reachable, so 301 gives true and 404 gives false.
			return (200 <= responseCode && responseCode <= 399);
		} catch (IOException exception) {
			return false;
		} finally {
			// Disconnect runs on every path, after a result or after a failure.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
