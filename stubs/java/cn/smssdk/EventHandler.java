// Stand-in for MobTech SMSSDK, written for this project; no real SMS service behind it.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
