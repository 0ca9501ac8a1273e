/*
 * Sends plain text through the system chooser, using the title as both the subject and the
 * chooser's heading.
 */
package com.evralix.vtshow.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares through the system share sheet.
 */
public class ShareHelper {

    public static void share(Activity activity, int icon, String title, String text, String url, int type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Joins the parts with newlines: title A, text B and url C give A, B and C on three lines.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
