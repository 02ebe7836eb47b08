// Stand-in for EasyHttp's CacheMode (the EasyHttp version the code targets is not served).
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
