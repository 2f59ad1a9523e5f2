/*
 * Sends one GET to member/slider through ApiRequest each time the service is started. It passes
 * the raw response body on as a local broadcast, and it stops itself whether the request succeeds
 * or fails.
 */
package com.main.beyondthegame.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

/**
 * Fetches the home slides and hands the answer to MainActivity as the local broadcast "BROADCAST"
 * with the extra "Search_Result", then stops.
 */
public class Slider_service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start makes its own request queue. Volley delivers the answer on the main thread,
        // and the broadcast is sent from there.
        Volley.newRequestQueue(this).add(new ApiRequest(Request.Method.GET, "member/slider", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Intent result = new Intent("BROADCAST");
                result.putExtra("Search_Result", response);
                LocalBroadcastManager.getInstance(Slider_service.this).sendBroadcast(result);
                // Stopping in both listeners ends the service once its single request has settled.
                // On the error path no broadcast is sent.
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG@123", error.toString());
                stopSelf();
            }
        }));
        // If the process is killed, the system does not restart the service, so no new fetch
        // happens until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
