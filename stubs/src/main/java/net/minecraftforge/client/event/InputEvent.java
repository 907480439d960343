// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;

        /**
         * The modifiers argument is not kept, unlike Forge.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
    }

    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;
        private final KeyMapping keyMapping;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping) {
            this.button = button;
            this.keyMapping = keyMapping;
        }

        public boolean isAttack() { return button == 0; }
        public boolean isUseItem() { return button == 1; }
        public KeyMapping getKeyMapping() { return keyMapping; }
        /**
         * The value is ignored here; in Forge it sets whether the hand swings.
         */
        public void setSwingHand(boolean value) {}
    }

    public static class MouseScrollingEvent extends InputEvent {
        public MouseScrollingEvent(double scrollDelta) {}
    }
}
