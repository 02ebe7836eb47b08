// Stand-in for EasyHttp's BodyType (the EasyHttp version the code targets is not served): how a request body is sent.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
