// Stand-in for EasyHttp's IRequestApi (the EasyHttp version the code targets is not served): a request names its path.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestApi {
    @NonNull
    String getApi();
}
