// Stand-in for the Tencent analytics SDK: logs each custom event.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private StatService() {
    }

    public static void trackCustomEvent(Context context, String event) {
        Log.i("StatService", "event: " + event);
    }
}
