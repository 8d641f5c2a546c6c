/*
 * Stand-in for MobTech's SMS SDK (not served): told what became of a request.
 */
package cn.smssdk;

public abstract class EventHandler {

    /** result is -1 on success; otherwise data is the Throwable. */
    public abstract void afterEvent(int event, int result, Object data);
}
