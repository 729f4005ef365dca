/*
 * Posts an error message to the ads server through the shared Volley queue and maps the outcome
 * onto a ReportCallback. The form body is the AdsConfig base parameters plus "message". A JSON
 * reply with "success" true gives onSuccess, and anything else gives onError. send returns at
 * once, and the callbacks run when Volley delivers the response.
 */
package com.renriza.customads.errors.reporting;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;
import com.renriza.customads.RequestManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *   Send ErrorRequest
 *
 */

public class ErrorRequest {
	
	private AdError error;
	
	public ErrorRequest (AdError error) {
		this.error = error;
	}
	
	public void send (final ReportCallback callback) {
		
		Map<String,String> params = AdsConfig.getInstance().getBaseParams();
		// This adds to the map returned by getBaseParams, and getParams below returns that same
		// map as the POST body.
		params.put("message", error.getMessage());
		
		StringRequest stringRequest = new StringRequest(Request.Method.POST, AdsConfig.getServerUrl(),
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							
							// Create response
							JSONObject jsonResponse = new JSONObject(response);
							// getBoolean throws JSONException when "success" is missing or not a
							// boolean, which lands in the catch below.
							if (jsonResponse.getBoolean("success")) {
								
								// Send onSuccess
								if (callback != null) {
									// A null callback is accepted, and the result is then dropped.
									callback.onSuccess();
								}
								
							} else {
								
								// Send onError
								if (callback != null) {
									// Inside this anonymous listener, getClass() is the listener's
									// class, not ErrorRequest.
									callback.onError(new AdError(getClass(), "Error has not been report successfully", "Error has not been report successfully"));
								}
								
							}
							
						} catch (JSONException e) {
							
							AdError error = new AdError(getClass(), e.toString(), e.toString());
							if (callback != null) {
								callback.onError(error);
							}
							
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Prepare informations
						String res = "report error has response error";
						try {
							res = error.toString();
						} catch (Exception e) {}
						
						// Send onError
						if (callback != null) {
							// res carries Volley's error text, and the second message comes from
							// the connection-error string resource.
							callback.onError(new AdError(getClass(), res, AdsConfig.getContext().getString(AppResources.string.custom_ads_error_internet_connection)));
						}
					}
				}
			) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				return params;
			}
		};
		
		// Add request to volley
		RequestManager.getInstance().getRequestQueue().add(stringRequest);
		
	}

}
