/*
 * Shows a confirmation dialog with cancel and confirm buttons, centered and 90% of the screen's
 * width. Confirm calls the ResetConfirmListener given to the constructor, if there is one, and
 * either button then dismisses the dialog. Views are bound in onCreate, so the buttons respond
 * only after the dialog has been created.
 */
package com.evralix.vtshow.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evralix.vtshow.R;

public class ResetSystemWPDialog extends AppCompatDialog {
    public ResetSystemWPDialog(@NonNull Context context, ResetConfirmListener listener) {
        super(context, R.style.DialogTheme);
        // A null listener fails the instanceof test and is not stored, so confirm then only
        // dismisses.
        if (listener instanceof ResetConfirmListener) {
            this.listener = listener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_wp_dlg);
        ButterKnife.bind(this);
        // 设置dialog的宽度为屏幕的90%
        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.copyFrom(getWindow().getAttributes());
        // For example, a 1080-pixel-wide display gives (int)(1080 * 0.9) = 972 pixels, and the
        // cast truncates any fraction.
        windowLayoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        windowLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(windowLayoutParams);
    }

    @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void resetAction(View btn) {
        switch (btn.getId()) {
            case R.id.reset_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.reset_cancel:
            default:
                break;
        }
        // Both buttons dismiss the dialog, and confirm does so only after onConfirm has returned.
        dismiss();
    }

    public interface ResetConfirmListener {
        void onConfirm();
    }

    private ResetConfirmListener listener;
}
