// Stand-in for JPush's CustomMessage (cn.jpush.android.api), which no registry serves: the custom
// message that the receivers get.
package cn.jpush.android.api;

public class CustomMessage {
}
