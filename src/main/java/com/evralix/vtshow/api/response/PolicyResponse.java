/*
 * Gson target for the policy call: the two ad switches next to the status code.
 */
package com.evralix.vtshow.api.response;

public class PolicyResponse extends BaseResponse {
    public boolean adDisabled;
    public boolean rewardFree;
}
