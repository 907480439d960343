// Stand-in for playerAnimator's ModifierLayer: holds what it plays.
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;
    public void setAnimation(T animation) { this.animation = animation; }
    public T getAnimation() { return animation; }
}
