// Stand-in for playerAnimator's KeyframeAnimation: the animation's name and length.
package dev.kosmx.playerAnim.core.data;

import java.util.HashMap;

public class KeyframeAnimation {
    public final HashMap<String, Object> extraData = new HashMap<>();

    public KeyframeAnimation(String name) { extraData.put("name", name); }
}
