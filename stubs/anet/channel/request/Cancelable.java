package anet.channel.request;

/**
 * Stand-in for {@code anet.channel.request.Cancelable} of the Taobao network library bundled with
 * Umeng push: something that can be cancelled.
 */
public interface Cancelable {
    void cancel();
}
