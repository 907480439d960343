// Stand-in for Forge's IEventBus: static or instance @SubscribeEvent methods, by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    void register(Object target);
    boolean post(Event event);

    static IEventBus create() {
        record Listener(Object target, Method method) {}
        List<Listener> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                boolean statics = target instanceof Class<?>;
                for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
                    // Methods with a wrong signature are skipped silently, while Forge rejects
                    // them with an exception.
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                            && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                        method.setAccessible(true);
                        listeners.add(new Listener(statics ? null : target, method));
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                // Listeners run in registration order, and a canceled event reaches no later
                // listener; Forge orders by EventPriority and honours receiveCanceled.
                for (Listener listener : List.copyOf(listeners)) {
                    if (!event.isCanceled() && listener.method().getParameterTypes()[0].isInstance(event)) {
                        try {
                            listener.method().invoke(listener.target(), event);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
