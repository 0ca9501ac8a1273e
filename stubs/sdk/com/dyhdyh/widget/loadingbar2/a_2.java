// Stand-in for the loading dialog library (shortened names as the callers use them):
// a(ctx).a(layoutId).a() shows a plain dialog with that layout; a(ctx).b() takes it away.
package com.dyhdyh.widget.loadingbar2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    // The bar of each context whose dialog is showing.
    private static final Map<Context, a_2> SHOWING = new HashMap<>();

    private final Context context;
    private Dialog dialog;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        a_2 bar = SHOWING.get(context);
        return bar != null ? bar : new a_2(context);
    }

    public Shower a(int layoutId) {
        return new Shower(layoutId);
    }

    /** Dismisses the dialog shown for this context. */
    public void b() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        SHOWING.remove(context);
    }

    public class Shower {
        private final int layoutId;

        Shower(int layoutId) {
            this.layoutId = layoutId;
        }

        public void a() {
            b();
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            dialog.setCancelable(false);
            dialog.show();
            SHOWING.put(context, a_2.this);
        }
    }
}
