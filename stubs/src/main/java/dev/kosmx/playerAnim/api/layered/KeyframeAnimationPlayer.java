// Stand-in for playerAnimator's KeyframeAnimationPlayer.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;

    /**
     * Stores data only; playerAnimator's also plays it.
     */
    public KeyframeAnimationPlayer(KeyframeAnimation data) { this.data = data; }
    public KeyframeAnimation getData() { return data; }
}
