/*
 * Checks that AdPolicy picks up the server's switches on refresh: data with adDisabled true turns
 * that flag on with rewardFree off, and then data with rewardFree true turns it on with adDisabled
 * off again.
 */
package com.evralix.vtshow.api;

import static com.evralix.vtshow.TestSupport.*;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPolicyTest {
    @After
    public void restoreData() {
        // Clearing the property sends the server back to its default data.
        System.clearProperty("apiserver.data");
    }

    @Test
    public void serverSwitchesReachAdPolicy() throws Exception {
        AdPolicy policy = AdPolicy.getInstance();
        startServer();
        useData("{adDisabled:true}");
        policy.refresh();
        waitFor(policy::isAdDisabled);
        assertFalse(policy.isRewardFree());
        useData("{rewardFree:true}");
        policy.refresh();
        waitFor(policy::isRewardFree);
        assertFalse(policy.isAdDisabled());
    }
}
