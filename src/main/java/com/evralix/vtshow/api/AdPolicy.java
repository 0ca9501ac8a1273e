package com.evralix.vtshow.api;

import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.api.response.PolicyResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The server's two ad switches, asked once when the app starts and kept in preferences. Until an
 * answer arrives, ads show and setting a wallpaper needs a reward.
 */
public class AdPolicy {
    private static final AdPolicy instance = new AdPolicy();

    public static AdPolicy getInstance() {
        return instance;
    }

    public void refresh() {
        WallpaperApi.getPolicy(new ResponseCallback<PolicyResponse>() {
            @Override
            public void onSuccess(Response response, PolicyResponse result) {
                if (response.isSuccessful() && result.code == 200) {
                    VTShowApp.putBoolean("key_ad_disabled", result.adDisabled);
                    VTShowApp.putBoolean("key_reward_free", result.rewardFree);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        });
    }

    public boolean isAdDisabled() {
        return VTShowApp.readPreference("key_ad_disabled", false);
    }

    public boolean isRewardFree() {
        return VTShowApp.readPreference("key_reward_free", false);
    }
}
