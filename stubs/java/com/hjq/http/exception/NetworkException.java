// Stand-in for EasyHttp's NetworkException (the EasyHttp version the code targets is not served): a request that failed.
package com.hjq.http.exception;

/**
 * Extends Exception directly here, whereas EasyHttp's NetworkException extends its HttpException.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
