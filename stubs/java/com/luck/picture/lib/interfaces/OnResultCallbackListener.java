// Stand-in for PictureSelector's OnResultCallbackListener (the served v3 lacks members the code calls).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
