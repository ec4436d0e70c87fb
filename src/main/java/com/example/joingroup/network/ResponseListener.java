/*
 * Receives a request's outcome: its body or error text by request id, or a timeout.
 */
package com.example.joingroup.network;

public interface ResponseListener<T> {

    void onSuccess(int requestId, Object response);

    void onError(int requestId, String error);

    void onRequestTimeout();
}
