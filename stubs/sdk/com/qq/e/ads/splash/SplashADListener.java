// Stand-in for the GDT ad SDK's splash ad listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onADExposure();

    void onADPresent();

    void onNoAD(AdError error);
}
