/*
 * Dialog that reports cleared cache. The caller passes an already formatted size text, onCreate
 * inflates and binds the layout and writes the message, and the OK button dismisses the dialog.
 */
package com.evralix.vtshow.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evralix.vtshow.R;

/**
 * Tells how much cache was cleaned.
 */
public class CleanResultDialog extends AppCompatDialog {
    @BindView(R.id.clean_result_size) TextView mSize;

    private String size;

    public CleanResultDialog(Context context, String size) {
        super(context, R.style.DialogTheme);
        this.size = size;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_result_dlg);
        ButterKnife.bind(this);
        // The size text is appended unchanged after the message, for example 2.5 MB.
        mSize.setText("已为您清理缓存 " + size);
    }

    @OnClick(R.id.clean_result_ok) public void close() {
        dismiss();
    }
}
