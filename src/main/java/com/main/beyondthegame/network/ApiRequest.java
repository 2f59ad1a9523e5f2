package com.main.beyondthegame.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.main.beyondthegame.UrlConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's web API with the headers and retry policy of MainActivity's requests.
 * The path is relative to UrlConstant.Base_url, and params is the form a POST sends.
 */
public class ApiRequest extends StringRequest {
    /**
     * Null for requests without a form, as Slider_service's GET passes.
     */
    private final Map<String, String> params;

    /**
     * A JSONException thrown here is logged and dropped by send, as is an answer that is not JSON.
     */
    public interface Answer {
        void onAnswer(JSONObject json) throws JSONException;
    }

    public ApiRequest(int method, String path, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Joined when the request is built, so a later change to Base_url affects only requests
        // made after it.
        super(method, UrlConstant.Base_url + path, listener, errorListener);
        this.params = params;
        // 10 seconds per try, with Volley's default retry count and backoff.
        setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every call reaches the server; no cached answer is served.
        setShouldCache(false);
    }

    /**
     * Sends the request with a "Please Wait .." dialog over the activity and hands the answer on as
     * JSON; an error shows the timeout toast.
     */
    public static void send(final Context context, int method, String path, Map<String, String> params, final Answer answer) {
        // The dialog needs an activity context, so send must not be given the application context.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please Wait ..");
        pd.show();
        // A new queue is made for each call.
        Volley.newRequestQueue(context).add(new ApiRequest(method, path, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the answer cannot be
                // read.
                pd.dismiss();
                Log.d("TAG@123", response);
                try {
                    answer.onAnswer(new JSONObject(response));
                } catch (JSONException e) {
                    Log.d("TAG@123", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Log.d("TAG@123", error.toString());
                // Every Volley error, including an HTTP error status, shows this same timeout
                // text.
                Toast.makeText(context.getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
            }
        }));
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call; it hides the params field, which holds the form, not headers.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", "Basic " + "YOUR_BASIC_AUTH_CREDENTIALS");
        params.put("X-API-KEY", "YOUR_API_KEY");
        return params;
    }
}
