// Stand-in for the video cache proxy library's server (shortened name as the callers use it):
// no local proxy, so the URL to play is the original URL.
package com.b.a;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    public String a(String url) {
        return url;
    }
}
