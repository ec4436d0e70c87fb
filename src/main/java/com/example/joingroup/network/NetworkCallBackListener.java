/*
 * Adapts Retrofit's Callback to a ResponseListener, turning each completed call into onSuccess,
 * onError or onRequestTimeout. HTTP outcomes arrive in onResponse. Transport failures arrive in
 * onFailure, where the throwable's type, plus the device's connectivity status for connection
 * errors, picks the message. The request id given at construction is echoed back so one listener
 * can tell several requests apart.
 */
package com.example.joingroup.network;

import com.example.joingroup.utils.ConnectivityUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallBackListener<T> implements Callback<T> {

    private ResponseListener mResponseListener;
    /**
     * Stays 0 when a constructor without an id is used.
     */
    private int requestId;
    private boolean showError = true;

    public NetworkCallBackListener(int requestId, ResponseListener responseListener) {
        this.mResponseListener = responseListener;
        this.requestId = requestId;
    }

    public NetworkCallBackListener(ResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    public NetworkCallBackListener(ResponseListener responseListener, boolean showError) {
        this.mResponseListener = responseListener;
        this.showError = showError;
    }

    /**
     * onResponse will be invoked by the Retrofit to broadcast that a response
     * has been received
     *
     * @param response
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // With no listener, results are dropped silently.
        if (mResponseListener != null) {
            // Only 2xx codes count as success; any other status passes the HTTP reason phrase, not
            // the body, to onError.
            if (response.isSuccessful()) {
                mResponseListener.onSuccess(requestId, response.body());
            } else {
                mResponseListener.onError(requestId, response.message());
            }
        }
    }


    /**
     * onFailure will be invoked by the Retrofit to broadcast the failure
     *
     * @param t
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mResponseListener != null) {
            // A refused connection is split by device state: offline gives one message, otherwise
            // the server is reported unreachable.
            if (t instanceof ConnectException) {
                int connStatus = ConnectivityUtils.getConnectivityStatus();
                if (connStatus == ConnectivityUtils.TYPE_NOT_CONNECTED) {
                    mResponseListener.onError(requestId, "No Internet Connection");
                } else {
                    mResponseListener.onError(requestId, "Could not connect to server");
                }
            } else if (t instanceof SocketTimeoutException ||
                    t instanceof UnknownHostException) {
                // Unresolvable hosts are reported as timeouts too, and this callback carries no
                // request id.
                mResponseListener.onRequestTimeout();
            } else {
                // Any other throwable passes its localized message, which may be null.
                mResponseListener.onError(requestId, t.getLocalizedMessage());
            }
        }
    }
}
