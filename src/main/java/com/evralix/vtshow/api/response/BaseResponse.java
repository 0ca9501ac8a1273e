/*
 * Status code carried by every api reply; the callers shown accept only 200.
 */
package com.evralix.vtshow.api.response;

public class BaseResponse {
    public int code;
}
